/*
 * Bundles three public, mutable int fields with no methods or validation.
 */
package documentnames;

public class IntTriple {

    public int first, second, third;

}

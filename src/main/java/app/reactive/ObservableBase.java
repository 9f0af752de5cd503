/*
 * Empty generic base type that declares only its parameter T.
 */
package app.reactive;

public abstract class ObservableBase< T> {

}

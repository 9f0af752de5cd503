/*
 * Shares two reader code strings as public, non-final static fields.
 */
package reader;

public class ReaderStatusCodes {

  public static String startCode = "1120";
  public static String stopCode = "1110";
}

/*
 * Built from a response code and message; the constructor keeps no fields.
 */
package unnamed;

public class CodeMessage {
  public CodeMessage(int responseCode, String responseMessage) {}
}

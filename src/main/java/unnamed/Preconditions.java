/*
 * Throws IOException or IllegalStateException with the given message when the condition is false;
 * otherwise it does nothing.
 */
package unnamed;

import java.io.IOException;

public class Preconditions {
  public static void checkIo(boolean condition, String message) throws IOException {
    if (!condition) {
      throw new IOException(message);
    }
  }

  public static void checkState(boolean condition, String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}

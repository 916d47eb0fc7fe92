/*
 * Wraps StringCodec; byte arrays are first turned into Base64 text without line breaks, then
 * encoded like any string.
 */
package unnamed;

import android.util.Base64;

public class TextEncoder {


  public String encodeBytes(byte[] bytes) {
    return StringCodec.encode(Base64.encodeToString(bytes, Base64.NO_WRAP));
  }


  public String encodeText(String text) {
    return StringCodec.encode(text);
  }


  public String decodeText(String text) {
    return StringCodec.decode(text);
  }
}

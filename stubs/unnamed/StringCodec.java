// Stand-in for the text codec that unnamed/TextEncoder forwards to (its library is not in the
// files): text to Base64 of its UTF-8 bytes and back.
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringCodec {

    private StringCodec() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}

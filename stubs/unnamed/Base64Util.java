// Stand-in for the Base64 helper unnamed.Base64Util, on android.util.Base64.
package unnamed;

import android.util.Base64;

public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

// Stand-in for the OAID SDK helper that unnamed/OaidProvider calls (not served): no OAID service
// runs here, so it is never supported and gives no id.
package unnamed;

import android.content.Context;

public final class OaidHelper {

    private OaidHelper() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}

// Stand-in for the trace log of the OAID SDK that unnamed/OaidProvider calls: writes the step to
// the debug log.
package unnamed;

import android.util.Log;

public final class Tracker {

    private Tracker() {
    }

    public static void trace(String method, String name, Object value) {
        Log.d("Tracker", method + ": " + name + "=" + value);
    }
}

/*
 * Returns the device OAID for a context, or null when the context is null or OaidHelper reports no
 * support. The support result is traced before it is checked.
 */
package unnamed;

import android.content.Context;

public class OaidProvider implements IdSupplier {
    @Override
    public String getOaid(Context baseContext) {
        if (baseContext == null) {
            return null;
        }

        final boolean supported = OaidHelper.isSupported();
        Tracker.trace("getOAID", "isSupported", supported);

        if (!supported)
            return null;

       return OaidHelper.getOaid(baseContext);
    }
}

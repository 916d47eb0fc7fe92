// Stand-in for the OAID supplier that unnamed/OaidProvider implements (the device-id SDK is not
// in the files): the device's OAID, or null.
package unnamed;

import android.content.Context;

public interface IdSupplier {

    String getOaid(Context baseContext);
}

// Stand-in for the FCore engine's unnamed.VirtualUidHolder: the process record behind a virtual uid.
package unnamed;

import com.zenvolix.lib.common.ProcessRecord;

public final class VirtualUidHolder {
    private VirtualUidHolder() {
    }

    /** The record of a running process with that uid, or null. */
    public static ProcessRecord getRecord(int uid) {
        for (ProcessRecord record : ProcessRegistry.INSTANCE.getRecords()) {
            if (record.uid == uid) {
                return record;
            }
        }
        return null;
    }
}

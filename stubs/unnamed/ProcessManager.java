// Stand-in for the FCore engine's process manager (unnamed.ProcessManager): its lock, the listeners
// told of a process death, and the lookup of a running process by pid.
package unnamed;

import com.zenvolix.lib.common.ProcessRecord;

import java.util.HashMap;
import java.util.Map;

public final class ProcessManager {
    private static final ProcessManager INSTANCE = new ProcessManager();

    public final Object processLock = new Object();
    public final Map<String, ProcessDeathListener> deathListeners = new HashMap<>();

    public static ProcessManager get() {
        return INSTANCE;
    }

    public ProcessRecord findProcessByPid(int pid) {
        synchronized (processLock) {
            for (ProcessRecord record : ProcessRegistry.INSTANCE.getRecords()) {
                if (record.pid == pid) {
                    return record;
                }
            }
        }
        return null;
    }
}

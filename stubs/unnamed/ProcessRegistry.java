// Stand-in for the FCore engine's unnamed.ProcessRegistry: the running processes of the space, by
// uid and process name, and as one list of records.
package unnamed;

import com.zenvolix.lib.common.ProcessRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessRegistry {
    public static final ProcessRegistry INSTANCE = new ProcessRegistry();
    private static final Map<Integer, HashMap<String, ProcessRecord>> processes = new HashMap<>();
    private final List<ProcessRecord> records = new ArrayList<>();

    private ProcessRegistry() {
    }

    public static HashMap<String, ProcessRecord> getProcesses(int uid) {
        return processes.get(uid);
    }

    public static void removeProcesses(int uid) {
        processes.remove(uid);
    }

    public void removeRecord(ProcessRecord record) {
        records.remove(record);
    }

    public List<ProcessRecord> getRecords() {
        return records;
    }
}

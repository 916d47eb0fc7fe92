// Stand-in for the FCore engine's unnamed.ProcessDeathListener: told when a process of the space dies.
package unnamed;

public interface ProcessDeathListener {
    void onProcessDied(String packageName, String processName, int userId);
}

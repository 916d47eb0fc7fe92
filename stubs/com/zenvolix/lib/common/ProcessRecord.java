// Stand-in for the FCore engine's com.zenvolix.lib.common.ProcessRecord: one process started for a
// package in the private space.
package com.zenvolix.lib.common;

public class ProcessRecord {
    public final String packageName;
    public final String processName;
    public final int userId;
    public final int uid;
    public final int pid;
    private boolean killed;

    public ProcessRecord(String packageName, String processName, int userId, int uid, int pid) {
        this.packageName = packageName;
        this.processName = processName;
        this.userId = userId;
        this.uid = uid;
        this.pid = pid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProcessName() {
        return processName;
    }

    public int getUserId() {
        return userId;
    }

    public void kill() {
        killed = true;
    }

    @Override
    public String toString() {
        return "ProcessRecord{" + processName + ", user " + userId + ", pid " + pid + (killed ? ", killed}" : "}");
    }
}

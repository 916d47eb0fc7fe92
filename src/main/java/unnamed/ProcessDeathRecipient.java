/*
 * Cleans up after a client process whose binder has died. It unregisters itself, then, under the
 * manager's process lock, kills the record and removes it from the per-uid process table and the
 * global registry. It reports the app as dead when its last process goes, and asks for the
 * foreground state to stop once no records remain. Finally it notifies every registered death
 * listener.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.ProcessRecord;

import java.util.HashMap;

public final class ProcessDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;
    public final ProcessManager manager;
    public final ProcessRecord record;

    public ProcessDeathRecipient(IBinder clientBinder, ProcessManager manager, ProcessRecord app) {
        binder = clientBinder;
        this.manager = manager;
        this.record = app;
    }

    @Override
    public void binderDied() {
        binder.unlinkToDeath(this, 0);
        Logger.log("FProcessManager", "App Died: " + record);
        // Rebuilds the uid as userId * 100000 plus appId mod 100000; user 2 with appId 10057 gives
        // 210057.
        int uid = record.getUserId() * 100000 + PackageService.holder.get().getAppId(record.getPackageName()) % 100000;
        ProcessRegistry registry;
        synchronized (manager.processLock) {
            record.kill();
            HashMap<String, ProcessRecord> processes = ProcessRegistry.getProcesses(uid);
            if (processes != null) {
                processes.remove(record.getProcessName());
                // App-level observers hear that the app died only when this uid's last process has
                // been removed.
                if (processes.isEmpty()) {
                    ProcessRegistry.removeProcesses(uid);
                    AppLifecycleService.holder.get().onAppDied(record.getPackageName(), record.getUserId());
                    UserAppTracker.INSTANCE.onAppDied(record.getPackageName(), record.getUserId());
                }
            }
            registry = ProcessRegistry.INSTANCE;
            registry.removeRecord(record);
        }
        // No process left: let the daemon service leave the foreground.
        if (registry.getRecords().isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("sc.ACTION_STOP_FOREGROUND");
            FCore.Companion.getContext().sendBroadcast(intent);
        }
        // Listeners run while the deathListeners lock is held, and only after the process lock has
        // been released.
        synchronized (manager.deathListeners) {
            for (ProcessDeathListener listener : manager.deathListeners.values()) {
                try {
                    listener.onProcessDied(record.getPackageName(), record.getProcessName(), record.getUserId());
                } catch (Throwable ignored) {
                    // A failing listener does not stop the others.
                }
            }
        }
    }
}

/*
 * Lifecycle callback that records created activities in the owner's list, newest first and capped
 * at 100, and drops each one when it is destroyed. It counts started minus stopped activities and
 * calls ActivityStack.setForeground on the 0→1 and 1→0 transitions. It skips both calls while an
 * activity is being recreated for a configuration change.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the most recently created activities and reports when the app
 * moves between foreground and background.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public final ActivityStack owner;
    public boolean changingConfig;
    public int startedCount;

    public ForegroundTracker(ActivityStack owner) {
        this.owner = owner;
        startedCount = 0;
        changingConfig = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        owner.activities.addFirst(activity);
        if (owner.activities.size() > 100) {
            owner.activities.removeLast();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && !changingConfig) {
            // just became foreground
            ActivityStack.setForeground(owner, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The flag is read before the decrement and persists until the next stop, so a rotated
        // single activity goes 1→0 and back to 1 with no background or foreground report.
        changingConfig = activity.isChangingConfigurations();
        startedCount--;
        if (startedCount == 0 && !changingConfig) {
            // just became background
            ActivityStack.setForeground(owner, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        owner.activities.remove(activity);
    }
}

package unnamed;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public final class ActivityStack {

    /** unnamed.ForegroundTracker also keeps its activities here, newest first. */
    static final LinkedList<Activity> activities = new LinkedList<>();
    private static boolean foreground;

    private ActivityStack() {
    }

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static List<Activity> getActivities() {
        // This returns the live list, not a copy, so changing it changes the stack.
        return activities;
    }

    /** Set by unnamed.ForegroundTracker when the app moves to the foreground or the background. */
    static void setForeground(ActivityStack owner, boolean foreground) {
        ActivityStack.foreground = foreground;
    }
}

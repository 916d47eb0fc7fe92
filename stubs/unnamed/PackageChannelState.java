// Stand-in for the FCore engine's unnamed.PackageChannelState: the notification channels, groups
// and notification ids of one package and user.
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PackageChannelState {
    public final Map<String, NotificationChannel> channels = new HashMap<>();
    public final Map<String, NotificationChannelGroup> groups = new HashMap<>();
    public final Set<Integer> notificationIds = new HashSet<>();
}

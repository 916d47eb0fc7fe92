// Stand-in for the FCore engine's com.zenvolix.lib.system.proxy.content.FIContentProvider: sets the
// uid inside an android.content.AttributionSource.
package com.zenvolix.lib.system.proxy.content;

import java.lang.reflect.Field;

public final class FIContentProvider {
    private FIContentProvider() {
    }

    public static void fixAttributionSourceState(Object attributionSource, int uid) {
        try {
            Field stateField = attributionSource.getClass().getDeclaredField("mAttributionSourceState");
            stateField.setAccessible(true);
            Object state = stateField.get(attributionSource);
            state.getClass().getField("uid").setInt(state, uid);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Left as it is where the platform keeps no such state.
        }
    }
}

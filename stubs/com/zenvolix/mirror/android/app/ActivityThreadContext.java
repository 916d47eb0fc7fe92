// Stand-in for the FCore engine's mirror of android.app.ActivityThread (BlackReflection): its
// running activities' records.
package com.zenvolix.mirror.android.app;

import java.util.Map;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.ActivityThread")
public interface ActivityThreadContext {
    @BField
    Map<Object, Object> mActivities();
}

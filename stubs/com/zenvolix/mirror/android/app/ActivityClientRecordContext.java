// Stand-in for the FCore engine's mirror of android.app.ActivityThread$ActivityClientRecord
// (BlackReflection).
package com.zenvolix.mirror.android.app;

import android.app.Activity;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.ActivityThread$ActivityClientRecord")
public interface ActivityClientRecordContext {
    @BField
    Activity activity();
}

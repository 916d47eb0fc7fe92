// Stand-in for the FCore engine's mirror of android.app.NotificationChannel (BlackReflection).
package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.app.NotificationChannel")
public interface NotificationChannelContext {
    @BField
    String mId();

    void _set_mId(Object value);
}

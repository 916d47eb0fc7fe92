// Stand-in for the FCore engine's mirror of android.app.IServiceConnection (BlackReflection): the
// three-argument connected() of Android O on, and the two-argument one of earlier releases.
package com.zenvolix.mirror.android.app;

import android.content.ComponentName;
import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.app.IServiceConnection")
public interface IServiceConnectionContext {
    void connected(ComponentName name, IBinder service, boolean dead);

    void connected(ComponentName name, IBinder service);
}

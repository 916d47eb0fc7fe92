// Stand-in for the FCore engine's mirror IPackageManagerContext: calls the platform's IPackageManager through
// BlackReflection.
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.pm.IPackageManager")
public interface IPackageManagerContext {
    PackageInfo getPackageInfo(String packageName, int flags, int userId);

    ApplicationInfo getApplicationInfo(String packageName, int flags, int userId);
}

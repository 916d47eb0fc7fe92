// Stand-in for the FCore engine's mirror PackageManagerPackageInfoQueryTContext: reads the platform's PackageInfoQuery through BlackReflection.
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryTContext {
    @BField
    String packageName();

    @BField
    Long flags();

    @BField
    Integer userId();
}

// Stand-in for the FCore engine's mirror PackageManagerPackageInfoQueryContext: reads the platform's PackageInfoQuery through BlackReflection.
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryContext {
    @BField
    String packageName();

    @BField
    Integer flags();

    @BField
    Integer userId();
}

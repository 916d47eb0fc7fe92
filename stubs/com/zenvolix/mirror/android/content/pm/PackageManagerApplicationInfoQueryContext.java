// Stand-in for the FCore engine's mirror PackageManagerApplicationInfoQueryContext: reads the platform's ApplicationInfoQuery through BlackReflection.
package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

@BClassName("android.content.pm.PackageManager$ApplicationInfoQuery")
public interface PackageManagerApplicationInfoQueryContext {
    @BField
    String packageName();

    @BField
    Integer flags();

    @BField
    Integer userId();
}

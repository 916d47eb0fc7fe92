// Stand-in for the FCore engine's mirror of android.content.AttributionSource (BlackReflection).
package com.zenvolix.mirror.android.content;

import top.niunaijun.blackreflection.annotation.BClassName;

@BClassName("android.content.AttributionSource")
public interface AttributionSourceContext {
}

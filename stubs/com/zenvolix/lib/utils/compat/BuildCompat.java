// Stand-in for the FCore engine's com.zenvolix.lib.utils.compat.BuildCompat: Android release checks.
package com.zenvolix.lib.utils.compat;

import android.os.Build;

public final class BuildCompat {
    private BuildCompat() {
    }

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}

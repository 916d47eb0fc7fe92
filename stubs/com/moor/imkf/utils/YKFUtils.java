// Stand-in for the 7moor customer-service SDK: there is no chat service here, so set-up does
// nothing.
package com.moor.imkf.utils;

import android.content.Context;

public final class YKFUtils {

    private YKFUtils() {
    }

    public static void init(Context context) {
    }
}

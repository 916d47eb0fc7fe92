// Stand-in for the NetEase Yidun one-click login SDK: there is no carrier here, so prefetching
// the phone number and getting a login token both fail ("not available").
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public final class QuickLogin {

    private static final String NOT_AVAILABLE = "one-click login is not available here";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", NOT_AVAILABLE);
    }

    /** No authorization page is shown here, so the UI settings are not used. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", NOT_AVAILABLE);
    }

    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
    }
}

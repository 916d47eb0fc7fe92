// Stand-in for the NetEase Yidun one-click login SDK: there is no carrier here, so prefetching
// the phone number and getting a login token both fail ("not available"). Only a test's own call
// to setTestResult makes them succeed.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public final class QuickLogin {

    private static final String NOT_AVAILABLE = "one-click login is not available here";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private static String testToken;
    private static String testMobileNumber;
    private static String testAccessCode;

    private QuickLogin() {
    }

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    /**
     * For tests only: later prefetches report mobileNumber and later logins report accessCode,
     * both with ydToken. A null ydToken restores the default (not available).
     */
    public static void setTestResult(String ydToken, String mobileNumber, String accessCode) {
        testToken = ydToken;
        testMobileNumber = mobileNumber;
        testAccessCode = accessCode;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (testToken == null) {
            listener.onGetMobileNumberError("", NOT_AVAILABLE);
        } else {
            listener.onGetMobileNumberSuccess(testToken, testMobileNumber);
        }
    }

    /** No authorization page is shown here, so the UI settings are not used. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (testToken == null) {
            listener.onGetTokenError("", NOT_AVAILABLE);
        } else {
            listener.onGetTokenSuccess(testToken, testAccessCode);
        }
    }

    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
    }
}

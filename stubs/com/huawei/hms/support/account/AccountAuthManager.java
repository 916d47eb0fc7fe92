// Stand-in for Huawei HMS account sign-in: there is no HMS Core here, so silent sign-in and the
// sign-in result fail ("not available"). Only a test's own call to setTestAccount makes them
// succeed.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {

    private static final int SERVICE_MISSING = 1;
    private static final String NOT_AVAILABLE = "Huawei sign-in is not available here";

    private static AuthAccount testAccount;

    private static final AccountAuthService SERVICE = new AccountAuthService() {
        @Override
        public Task<AuthAccount> silentSignIn() {
            // Not an ApiException: callers then report the failure instead of opening a sign-in
            // page that does not exist here.
            return testAccount != null
                    ? Tasks.fromResult(testAccount)
                    : Tasks.fromException(new IllegalStateException(NOT_AVAILABLE));
        }

        @Override
        public Intent getSignInIntent() {
            // There is no sign-in page here: the intent names no activity.
            return new Intent();
        }
    };

    private AccountAuthManager() {
    }

    /** For tests only: later sign-ins return account; null restores the default (not available). */
    public static void setTestAccount(AuthAccount account) {
        testAccount = account;
    }

    /**
     * Both arguments are ignored here. HMS builds the service for this activity and these params.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return SERVICE;
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return testAccount != null
                ? Tasks.fromResult(testAccount)
                : Tasks.fromException(new ApiException(SERVICE_MISSING, NOT_AVAILABLE));
    }
}

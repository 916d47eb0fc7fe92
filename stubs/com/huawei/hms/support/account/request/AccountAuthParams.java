// Stand-in for Huawei HMS account sign-in: the sign-in request parameters (only the default set
// is used).
package com.huawei.hms.support.account.request;

public final class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();

    private AccountAuthParams() {
    }
}

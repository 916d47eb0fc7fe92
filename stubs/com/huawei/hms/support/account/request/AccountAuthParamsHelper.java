// Stand-in for Huawei HMS account sign-in: builds sign-in parameters from a base set.
package com.huawei.hms.support.account.request;

public final class AccountAuthParamsHelper {

    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}

// Stand-in for Huawei HMS account sign-in: a signed-in Huawei account.
package com.huawei.hms.support.account.result;

public final class AuthAccount {

    private final String openId;
    private final String displayName;

    public AuthAccount(String openId, String displayName) {
        this.openId = openId;
        this.displayName = displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }
}

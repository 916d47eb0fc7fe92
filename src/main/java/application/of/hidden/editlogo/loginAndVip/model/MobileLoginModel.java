/*
 * Holds a prefetch flag together with message, token and mobile strings. The strings start empty
 * and their setters throw on null, and the flag starts false. The flag is read through
 * isPrefetchResult and written through setPrefetchResult.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

public final class MobileLoginModel {

    private boolean isPrefetchResult;
    private String msg = "";
    private String token = "";
    private String mobile = "";

    public final String getMobile() {
        return mobile;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getToken() {
        return token;
    }

    public final boolean isPrefetchResult() {
        return isPrefetchResult;
    }

    public final void setMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "<set-?>");
        this.mobile = mobile;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setPrefetchResult(boolean isPrefetchResult) {
        this.isPrefetchResult = isPrefetchResult;
    }

    public final void setToken(String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }
}

/*
 * Holds a reply code, a message, one ActivityConfigModel and a list of CouponModel entries. obj
 * and couponList start null, and setObj accepts null, so callers must check both; couponList has a
 * getter but no setter here. msg starts empty and its setter throws on null.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VipActivityModel {

    private int code;
    private ActivityConfigModel obj;
    private List<CouponModel> couponList;
    private String msg = "";

    public final int getCode(){
        return code;
    }

    public final List<CouponModel> getCouponList() {
        return couponList;
    }

    public final String getMsg() {
        return msg;
    }

    public final ActivityConfigModel getObj() {
        return obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setObj(ActivityConfigModel obj) {
        this.obj = obj;
    }
}

/*
 * Holds a reply code, a message and a list of CouponModel entries; the list starts empty and
 * setObj throws on null.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PreferentialConfigModel {

    private int code;
    private String msg = "";
    private ArrayList<CouponModel> obj = new ArrayList<>();

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this model.
     */
    public final ArrayList<CouponModel> getObj() {
        return obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setObj(ArrayList<CouponModel> obj) {
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        this.obj = obj;
    }
}

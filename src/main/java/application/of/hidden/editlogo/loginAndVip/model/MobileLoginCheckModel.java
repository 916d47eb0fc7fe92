/*
 * Holds a reply code, a message and a nested MobileLoginCheckDataModel. data starts as an empty
 * instance and setData throws on null, so the setters alone never leave data or msg null.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

public final class MobileLoginCheckModel {

    private int code;
    private String msg = "";
    private MobileLoginCheckDataModel data = new MobileLoginCheckDataModel();

    public final int getCode() {
        return code;
    }

    public final MobileLoginCheckDataModel getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(MobileLoginCheckDataModel data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }
}

/*
 * Holds a reply made of an int code and three strings, msg, desc and obj. The strings start empty
 * and their setters throw on null, so these setters never leave a string null; code starts at 0.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

public final class CodeLoginModel {

    private int code;
    private String msg = "";
    private String desc = "";
    private String obj = "";

    public final int getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getObj() {
        return obj;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setObj(String obj) {
        Intrinsics.checkNotNullParameter(obj, "<set-?>");
        this.obj = obj;
    }
}

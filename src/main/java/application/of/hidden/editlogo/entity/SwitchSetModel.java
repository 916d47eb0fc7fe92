/*
 * Wraps an int code, a msg string and a SwitchSetData payload. msg starts empty and data starts as
 * a fresh SwitchSetData, and both setters reject null, so getMsg and getData never return null.
 */
package application.of.hidden.editlogo.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSetModel {
    private int code;

    private String msg = "";

    private SwitchSetData data = new SwitchSetData();

    public final int getCode() {
        return this.code;
    }

    public final SwitchSetData getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(SwitchSetData switchSetData) {
        Intrinsics.checkNotNullParameter(switchSetData, "<set-?>");
        this.data = switchSetData;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }
}

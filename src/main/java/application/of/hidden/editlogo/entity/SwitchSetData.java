/*
 * Holds two boolean switches, both false until set, and a payReferer string that starts empty.
 * setPayReferer throws NullPointerException on null, so getPayReferer never returns null.
 */
package application.of.hidden.editlogo.entity;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSetData {
    private boolean is_show_motivate_ad;
    private boolean if_need_vip;

    private String payReferer = "";

    public final boolean getIf_need_vip() {
        return this.if_need_vip;
    }

    public final String getPayReferer() {
        return this.payReferer;
    }

    public final boolean is_show_motivate_ad() {
        return this.is_show_motivate_ad;
    }

    public final void setIf_need_vip(boolean if_need_vip) {
        this.if_need_vip = if_need_vip;
    }

    public final void setPayReferer(String payReferer) {
        Intrinsics.checkNotNullParameter(payReferer, "<set-?>");
        this.payReferer = payReferer;
    }

    /**
     * Sets the flag that is_show_motivate_ad returns.
     */
    public final void set_show_motivate_ad(boolean is_show_motivate_ad) {
        this.is_show_motivate_ad = is_show_motivate_ad;
    }
}

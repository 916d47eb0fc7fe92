/*
 * Wraps one phone string that starts empty; its setter throws on null, so the setter never leaves
 * it null.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

public final class MobileLoginCheckDataModel {

    private String phone = "";

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }
}

/*
 * Holds an int id and a page URL string that starts empty and rejects null.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoObjModel {

    private int id;
    private String pageUrl = "";

    public final int getId() {
        return id;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        Intrinsics.checkNotNullParameter(pageUrl, "<set-?>");
        this.pageUrl = pageUrl;
    }

    /**
     * Leaves id out, so two objects with different ids can print the same.
     */
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}

/*
 * Carries four strings (app name, apk URL, renew content, version name) and an int isRenew flag.
 * The strings start empty and each string setter throws NullPointerException on null, so the
 * getters never return null. isRenew starts at 1 and setRenew stores any int.
 */
package application.of.hidden.editlogo.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateModel {
    private String appName = "";
    private String apkUrl = "";
    private String renewContent = "";
    private String versionName = "";
    /**
     * Starts at 1; nothing in this class reads or restricts the value.
     */
    private int isRenew = 1;

    public final String getApkUrl() {
        return this.apkUrl;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getRenewContent() {
        return this.renewContent;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final int isRenew() {
        return this.isRenew;
    }

    public final void setApkUrl(String apkUrl) {
        // The null check runs before the field is assigned, so a rejected value leaves the old
        // one in place.
        Intrinsics.checkNotNullParameter(apkUrl, "<set-?>");
        this.apkUrl = apkUrl;
    }

    public final void setAppName(String appName) {
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        this.appName = appName;
    }

    /**
     * Any int is stored as given; there is no range check.
     */
    public final void setRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    public final void setRenewContent(String renewContent) {
        Intrinsics.checkNotNullParameter(renewContent, "<set-?>");
        this.renewContent = renewContent;
    }

    public final void setVersionName(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "<set-?>");
        this.versionName = versionName;
    }
}

/*
 * Holds one app's display data (name, icon, package name and source directory), plus a type string
 * and an optional Integer res. Both constructors set type to "1". The four-argument constructor
 * throws NullPointerException if any argument is null. The no-argument one leaves icon and res
 * null and the three strings empty.
 */
package application.of.hidden.editlogo.entity.box;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

    private String type;
    private Integer res;
    private String name;
    private Drawable icon;
    private String packageName;
    private String sourceDir;

    public AppInfo(String name, Drawable icon, String packageName, String sourceDir) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(sourceDir, "sourceDir");
        this.type = "1";
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
        this.sourceDir = sourceDir;

    }

    public AppInfo() {
        this.type = "1";
        this.name = "";
        this.packageName = "";
        this.sourceDir = "";
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final Integer getRes() {
        return this.res;
    }

    public final String getSourceDir() {
        return this.sourceDir;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Unlike the constructor, setIcon accepts null, so getIcon can return null.
     */
    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPackageName(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "<set-?>");
        this.packageName = packageName;
    }

    /**
     * res has no null check and starts null in both constructors, so callers must handle a null
     * Integer.
     */
    public final void setRes(Integer res) {
        this.res = res;
    }

    public final void setSourceDir(String sourceDir) {
        Intrinsics.checkNotNullParameter(sourceDir, "<set-?>");
        this.sourceDir = sourceDir;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}

/*
 * Carries the settings of one promotional activity and works out from them how long its countdown
 * lasts. getDownTimeMills picks one of three stored durations by activeType, and
 * isNeedSaveStartTime tells callers which types need a start time kept. String fields start as
 * empty strings and their setters reject null through Kotlin's Intrinsics check, while
 * backgroundUrl and imageUrl start null and accept null. Numeric fields start at 0, except
 * activeType and state, which start at -1.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityConfigModel {

    private long id;
    private String activeId = "";
    /**
     * Starts at -1, which matches no case in getDownTimeMills or isNeedSaveStartTime, so an unset
     * type falls through to the activityDeadline branch and reports false.
     */
    private int activeType = -1;
    private String activeName = "";
    private String vipKey = "";
    private String appid = "";
    private String appName = "";
    private int state = -1;
    /**
     * Counted in minutes: getDownTimeMills multiplies it by 60,000 to get milliseconds.
     */
    private long saleCycle;
    private long newUserTime;
    private long activityDeadline;
    private String stTime = "";
    private String endTime = "";
    private String oldPrice = "";
    private String newPrice = "";
    private String saleBanner = "";
    private String paperWork = "";
    private String createDate = "";
    private String updateDate = "";
    private String remark = "";
    /**
     * Unlike the string fields above, backgroundUrl and imageUrl default to null and their setters
     * do no null check, so readers must handle null.
     */
    private String backgroundUrl;
    private String imageUrl;

    /**
     * Returns the countdown length for the current activeType. Only type 2 is converted; the other
     * branches return the stored value unchanged.
     */
    public final long getDownTimeMills() {
        switch (activeType) {
            case 1:
                return newUserTime;
            case 2:
                // The arithmetic is done in long because saleCycle is long, so the product does
                // not wrap at int range. For example, a saleCycle of 30 gives 30 * 60 * 1000 =
                // 1,800,000 ms.
                return saleCycle * 60 * 1000;
            default:
                // Covers type 3, the default -1 and any other value; with nothing set this returns
                // 0.
                return activityDeadline;
        }
    }

    /**
     * True only for types 2 and 3; type 1 and every other value, including the default -1, give
     * false.
     */
    public final boolean isNeedSaveStartTime() {
        return activeType == 2 || activeType == 3;
    }

    public final String getActiveId() {
        return activeId;
    }

    public final String getActiveName() {
        return activeName;
    }

    public final int getActiveType() {
        return activeType;
    }

    public final long getActivityDeadline() {
        return activityDeadline;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppid() {
        return appid;
    }

    public final String getBackgroundUrl() {
        return backgroundUrl;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final long getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getNewPrice() {
        return newPrice;
    }

    public final long getNewUserTime() {
        return newUserTime;
    }

    public final String getOldPrice() {
        return oldPrice;
    }

    public final String getPaperWork() {
        return paperWork;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getSaleBanner() {
        return saleBanner;
    }

    public final long getSaleCycle() {
        return saleCycle;
    }

    public final String getStTime() {
        return stTime;
    }

    public final int getState() {
        return state;
    }

    public final String getUpdateDate() {
        return updateDate;
    }

    public final String getVipKey() {
        return vipKey;
    }

    public final void setActiveId(String activeId) {
        // Throws if passed null, which keeps the field from ever becoming null through this
        // setter; the same check guards every other String setter here except backgroundUrl and
        // imageUrl.
        Intrinsics.checkNotNullParameter(activeId, "<set-?>");
        this.activeId = activeId;
    }

    public final void setActiveName(String activeName) {
        Intrinsics.checkNotNullParameter(activeName, "<set-?>");
        this.activeName = activeName;
    }

    /**
     * No range check: any int is accepted, and values other than 1, 2 or 3 select the default
     * branches of the two derived methods.
     */
    public final void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public final void setActivityDeadline(long activityDeadline) {
        this.activityDeadline = activityDeadline;
    }

    public final void setAppName(String appName) {
        Intrinsics.checkNotNullParameter(appName, "<set-?>");
        this.appName = appName;
    }

    public final void setAppid(String appid) {
        Intrinsics.checkNotNullParameter(appid, "<set-?>");
        this.appid = appid;
    }

    public final void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public final void setCreateDate(String createDate) {
        Intrinsics.checkNotNullParameter(createDate, "<set-?>");
        this.createDate = createDate;
    }

    public final void setEndTime(String endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setNewPrice(String newPrice) {
        Intrinsics.checkNotNullParameter(newPrice, "<set-?>");
        this.newPrice = newPrice;
    }

    public final void setNewUserTime(long newUserTime) {
        this.newUserTime = newUserTime;
    }

    public final void setOldPrice(String oldPrice) {
        Intrinsics.checkNotNullParameter(oldPrice, "<set-?>");
        this.oldPrice = oldPrice;
    }

    public final void setPaperWork(String paperWork) {
        Intrinsics.checkNotNullParameter(paperWork, "<set-?>");
        this.paperWork = paperWork;
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    public final void setSaleBanner(String saleBanner) {
        Intrinsics.checkNotNullParameter(saleBanner, "<set-?>");
        this.saleBanner = saleBanner;
    }

    public final void setSaleCycle(long saleCycle) {
        this.saleCycle = saleCycle;
    }

    public final void setStTime(String stTime) {
        Intrinsics.checkNotNullParameter(stTime, "<set-?>");
        this.stTime = stTime;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setUpdateDate(String updateDate) {
        Intrinsics.checkNotNullParameter(updateDate, "<set-?>");
        this.updateDate = updateDate;
    }

    public final void setVipKey(String vipKey) {
        Intrinsics.checkNotNullParameter(vipKey, "<set-?>");
        this.vipKey = vipKey;
    }
}

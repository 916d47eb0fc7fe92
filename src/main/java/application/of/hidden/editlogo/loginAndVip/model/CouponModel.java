/*
 * Describes one coupon. LitePal can store it because the class extends LitePalSupport, and Gson
 * can map it to and from JSON through its SerializedName annotations. It keeps a countdown in
 * minutes, a start time, a price, return content and URL, and a vip type code. getDownTimeMills
 * turns the countdown into milliseconds, and getVipTypeName turns the type code into a display
 * name through VipTypeUtils.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import org.litepal.crud.LitePalSupport;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.VipTypeUtils;

public final class CouponModel extends LitePalSupport {

    /**
     * JSON key id fills couponId, not the field named id; keep both annotations in step when
     * renaming either field.
     */
    @SerializedName("id")
    private long couponId;

    /**
     * Filled from JSON key tableId, so this field and the JSON id hold different values.
     */
    @SerializedName("tableId")
    private long id;
    private int notifiType;
    private long cDown;
    private long couponStartTime;
    private String price = "";
    private String retUrl = "";
    private String retContent = "";
    private String vipType = "";
    /**
     * Only vipTimes starts null and accepts null; the other String fields start empty and reject
     * null.
     */
    private String vipTimes;

    public final long getDownTimeMills() {
        // Converts minutes to milliseconds in long arithmetic: a cDown of 5 gives 5 * 60 * 1000 =
        // 300,000.
        return cDown * 60 * 1000;
    }

    public final long getCDown() {
        return cDown;
    }

    public final long getCouponId() {
        return couponId;
    }

    public final long getCouponStartTime() {
        return couponStartTime;
    }

    public final long getId() {
        return id;
    }

    public final int getNotifiType() {
        return notifiType;
    }

    public final String getPrice() {
        return price;
    }

    public final String getRetContent() {
        return retContent;
    }

    public final String getRetUrl() {
        return retUrl;
    }

    public final String getVipTimes() {
        return vipTimes;
    }

    public final String getVipType() {
        return vipType;
    }

    public final String getVipTypeName() {
        // Throws if VipTypeUtils returns null, so the result is never null.
        String str = VipTypeUtils.getVipTypeName(vipType);
        Intrinsics.checkNotNullExpressionValue(str, "getVipLableByValue(vipType)");
        return str;
    }

    public final void setCDown(long cDown) {
        this.cDown = cDown;
    }

    public final void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public final void setCouponStartTime(long couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setNotifiType(int notifiType) {
        this.notifiType = notifiType;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setRetContent(String retContent) {
        Intrinsics.checkNotNullParameter(retContent, "<set-?>");
        this.retContent = retContent;
    }

    public final void setRetUrl(String retUrl) {
        Intrinsics.checkNotNullParameter(retUrl, "<set-?>");
        this.retUrl = retUrl;
    }

    public final void setVipTimes(String vipTimes) {
        this.vipTimes = vipTimes;
    }

    public final void setVipType(String vipType) {
        Intrinsics.checkNotNullParameter(vipType, "<set-?>");
        this.vipType = vipType;
    }
}

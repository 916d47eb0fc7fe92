/*
 * Plain bean holding advertising settings: an app id, code ids for banner, splash, video, feed and
 * dialog placements, several more string fields, integer switches, and a code, status and message.
 * Every member is a direct getter or setter with no validation or conversion, so values are kept
 * exactly as given. Except umengId, which starts as an empty string, the String and Map fields
 * start null and the int fields start at 0 until set.
 */
package application.of.hidden.editlogo.loginAndVip.model;

import java.util.Map;

public class AdConfigModel {

    private String adAppId;
    private String bannerCodeId;
    private String bannerCodeId_600x150;
    private String tencent;
    private String xiaomi;
    private String huawei;
    private String vivo;
    private String oppo;
    private String honor;
    private String splashCodeId; //开屏广告id
    /**
     * Held as an int rather than a boolean, so callers compare it against specific values; it is 0
     * until set.
     */
    private int isShowSplashAd;
    private String three;
    private String videoCodeId; //视频广告id
    private String feedCodeId;
    /**
     * The only field with a non-null default, so getUmengId returns an empty string rather than
     * null when nothing was set; setUmengId still accepts null.
     */
    private String umengId="";
    private String dialogCodeId;
    /**
     * Independent of splashCodeId; neither field falls back to the other when empty.
     */
    private String splashCodeId_other;
    private String baidu;
    /**
     * closeAd, code, status and adDisable, like adGeneralMode and vacationNormal, are int flags or
     * codes with no range check; an unset one reads as 0.
     */
    private int closeAd;
    private int code;
    private int status;
    private int adDisable;
    private String msg;
    private int adGeneralMode;
    private int vacationNormal;

    /**
     * Free-form string-to-string map held alongside the named fields; null until setObj is called.
     */
    private Map<String,String> obj;

    /**
     * Returns the stored map itself, so changes made through the result are seen by every holder
     * of this model.
     */
    public Map<String, String> getObj() {
        return obj;
    }

    /**
     * Keeps the passed reference, including null, without copying it.
     */
    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public void setVacationNormal(int vacationNormal) {
        this.vacationNormal = vacationNormal;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    public void setAdGeneralMode(int adGeneralMode) {
        this.adGeneralMode = adGeneralMode;
    }

    public int getAdDisable() {
        return adDisable;
    }

    public void setAdDisable(int adDisable) {
        this.adDisable = adDisable;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getOppo() {
        return oppo;
    }

    public void setOppo(String oppo) {
        this.oppo = oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public void setVivo(String vivo) {
        this.vivo = vivo;
    }

    public String getHuawei() {
        return huawei;
    }

    public void setHuawei(String huawei) {
        this.huawei = huawei;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
    }

    public String getXiaomi() {
        return xiaomi;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public void setSplashCodeId_other(String splashCodeId_other) {
        this.splashCodeId_other = splashCodeId_other;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public void setDialogCodeId(String dialogCodeId) {
        this.dialogCodeId = dialogCodeId;
    }

    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        this.bannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public String getBaidu() {
        return baidu;
    }

    public void setBaidu(String baidu) {
        this.baidu = baidu;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUmengId() {
        return umengId;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public void setIsShowSplashAd(int isShowSplashAd) {
        this.isShowSplashAd = isShowSplashAd;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public void setFeedCodeId(String feedCodeId) {
        this.feedCodeId = feedCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public void setVideoCodeId(String videoCodeId) {
        this.videoCodeId = videoCodeId;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public void setBannerCodeId(String bannerCodeId) {
        this.bannerCodeId = bannerCodeId;
    }

    public String getTencent() {
        return tencent;
    }

    public void setTencent(String tencent) {
        this.tencent = tencent;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public void setSplashCodeId(String splashCodeId) {
        this.splashCodeId = splashCodeId;
    }
}

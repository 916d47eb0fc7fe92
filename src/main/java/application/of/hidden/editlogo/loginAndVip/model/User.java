/*
 * Plain bean describing one account: identity fields, login and contact data, vip status and
 * dates. Every accessor stores or returns its field directly with no validation. Any field may be
 * null except isVip, which defaults to 0, and openVipFaild, which defaults to false. Counts and
 * dates such as vipTimes, vipDay and vipDeadline are kept as strings, so callers must parse them
 * before doing any arithmetic or comparison.
 */
package application.of.hidden.editlogo.loginAndVip.model;

public class User {

    private String id;
    private String username; //用户名
    private String nickName; //用户昵称
    private String password; //用户密码
    private String email; //mail
    private String emailVerified;
    private String mobilePhoneNumber; //手机号码
    private String mobilePhoneNumberVerified;
    /**
     * Public, unlike every other field, so code can read or write it without going through
     * getVipTimes or setVipTimes.
     */
    public String vipTimes; //购买vip的次数
    /**
     * Stored as an int, not a boolean; it reads 0 until setIsVip is called.
     */
    private int isVip;
    private String vipType;
    private String vipDay; //vip 总天数
    private String vipDeadline; //vip 到期时间
    private String createDate; //创建时间
    private String updateDate; //更新时间
    /**
     * state, emailVerified, mobilePhoneNumberVerified and isOldUser are strings, so their meaning
     * rests on the text callers put in; this class never interprets them.
     */
    private String state;
    private String remark; //备注
    private String fromType;
    private String appid;
    private String loginType;
    private String orderNo;
    private String isOldUser;
    /**
     * The only boolean field; its accessor uses the is-prefix form isOpenVipFaild rather than a
     * get-prefix.
     */
    private boolean openVipFaild;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    /**
     * Returns the same public field, so a direct write to vipTimes is seen here too.
     */
    public String getVipTimes() {
        return vipTimes;
    }

    public void setVipTimes(String vipTimes) {
        this.vipTimes = vipTimes;
    }

    /**
     * Returns the raw int; this class has no boolean helper for vip status.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipDay() {
        return vipDay;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * Returned exactly as stored; no date parsing or expiry check happens here.
     */
    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Returns false until setOpenVipFaild(true) is called.
     */
    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

}

package application.of.hidden.editlogo.loginAndVip.wechatpay;

/**
 * WeChat's answer to sns/userinfo; errcode is set only on failure.
 */
public class WechatUserInfo {
    /**
     * A null value means the call succeeded; check it before reading nickname or openid.
     */
    public String errcode;
    public String nickname;
    public String openid;
}

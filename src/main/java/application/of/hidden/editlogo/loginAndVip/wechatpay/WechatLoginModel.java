package application.of.hidden.editlogo.loginAndVip.wechatpay;

/**
 * WeChat's answer to sns/oauth2/access_token.
 */
public class WechatLoginModel {
    /**
     * The field names match WeChat's snake_case JSON keys; renaming them breaks parsing.
     */
    public String access_token;
    public String openid;
}

package application.of.hidden.editlogo.loginAndVip.wechatpay;

/**
 * One WeChat order: trade number, amount in fen, goods description, attached data and the
 * payment notification URL.
 */
public class WechatModel {
    public final String outTradeNo;
    /**
     * The amount in fen as text, e.g. "2990" for 29.90 yuan.
     */
    public final String totalFee;
    public final String body;
    public final String attach;
    public final String notifyUrl;

    public WechatModel(String outTradeNo, String totalFee, String body, String attach, String notifyUrl) {
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
        this.body = body;
        this.attach = attach;
        this.notifyUrl = notifyUrl;
    }
}

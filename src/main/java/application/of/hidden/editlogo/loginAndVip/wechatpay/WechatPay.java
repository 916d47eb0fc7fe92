package application.of.hidden.editlogo.loginAndVip.wechatpay;

/**
 * Hands WeChat's pay result (from WXPayEntryActivity) to the order that is waiting for it.
 */
public final class WechatPay {

    private static final WechatPay INSTANCE = new WechatPay();
    private WechatPayTools.PayListener listener;

    private WechatPay() {
    }

    public static WechatPay getInstance() {
        return INSTANCE;
    }

    /**
     * This replaces any pending listener, so only the latest order hears a result.
     */
    void setListener(WechatPayTools.PayListener listener) {
        this.listener = listener;
    }

    /** errCode 0 = paid, -2 = cancelled, anything else = failed. */
    public void onResp(int errCode) {
        if (listener == null) {
            return;
        }
        // The listener is cleared before the call, so each one gets exactly one result and a
        // repeated response is dropped.
        WechatPayTools.PayListener l = listener;
        listener = null;
        l.onResult(errCode, errCode == 0 ? "支付成功" : errCode == -2 ? "支付取消" : "支付失败");
    }
}

/*
 * Builds a WeChat PayReq from the merchant id and an order and sends it through the WeChat
 * OpenSDK. Failed checks report -1 to the listener at once. Otherwise the listener is parked in
 * the WechatPay singleton, whose onResp later hands it the final code.
 */
package application.of.hidden.editlogo.loginAndVip.wechatpay;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays one order with the WeChat app. It needs WeChat installed and the merchant id and key;
 * the result comes back through WechatPay, with 0 for paid.
 */
public final class WechatPayTools {

    public interface PayListener {
        void onResult(int resultCode, String message);
    }

    private WechatPayTools() {
    }

    public static void wechatPayUnifyOrder(Activity activity, String appId, String mchId, String apiKey,
                                           WechatModel model, PayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // Both this check and the next end with -1 and no request sent; mchId becomes the
        // request's partnerId.
        if (!api.isWXAppInstalled()) {
            listener.onResult(-1, "请先安装微信");
            return;
        }
        if (TextUtils.isEmpty(mchId) || TextUtils.isEmpty(apiKey)) {
            listener.onResult(-1, "微信支付暂不可用");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = model.outTradeNo;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The listener is stored before sendReq so a result arriving through WechatPay.onResp
        // finds it; a later call replaces any listener still waiting.
        WechatPay.getInstance().setListener(listener);
        api.sendReq(req);
    }
}

/*
 * Runs one WeChat authorization at a time. register creates and registers the API object, and
 * login stores the caller's callback and sends an auth request. onAuthResp, reached from
 * WxResultDispatcher, takes that callback and reports success with the code, a cancellation or an
 * error.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks the WeChat app for an auth code; WXEntryActivity hands the answer back
 * through WxResultDispatcher.
 */
public final class WechatAuthHelper {

    public interface Callback {
        void onSuccess(String code);

        void onCancel();

        void onError();
    }

    private static final WechatAuthHelper INSTANCE = new WechatAuthHelper();
    private IWXAPI api;
    private Callback callback;

    private WechatAuthHelper() {
    }

    public static void register(Context context, String appId) {
        INSTANCE.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        INSTANCE.api.registerApp(appId);
    }

    public static WechatAuthHelper getInstance() {
        return INSTANCE;
    }

    public void login(Callback callback) {
        // Before register, or with no WeChat app installed, login fails at once and keeps no
        // callback.
        if (api == null || !api.isWXAppInstalled()) {
            callback.onError();
            return;
        }
        // Only one callback is held; a second login before an answer arrives replaces the first.
        this.callback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    void onAuthResp(SendAuth.Resp resp) {
        Callback c = callback;
        // The callback is cleared before use, so each request is answered once; an answer with no
        // pending login is dropped.
        callback = null;
        if (c == null) {
            return;
        }
        if (resp.errCode == SendAuth.Resp.ErrCode.ERR_OK) {
            c.onSuccess(resp.code);
        } else if (resp.errCode == SendAuth.Resp.ErrCode.ERR_USER_CANCEL) {
            c.onCancel();
        } else {
            c.onError();
        }
    }
}

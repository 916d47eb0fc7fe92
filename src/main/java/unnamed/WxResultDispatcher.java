package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Passes the answers WeChat sends to WXEntryActivity to whoever asked: sign-in answers go to
 * WechatAuthHelper.
 */
public final class WxResultDispatcher {

    private static final WxResultDispatcher INSTANCE = new WxResultDispatcher();

    private WxResultDispatcher() {
    }

    public static WxResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(BaseResp resp) {
        // Only sign-in answers are routed; any other response type is ignored.
        if (resp instanceof SendAuth.Resp) {
            WechatAuthHelper.getInstance().onAuthResp((SendAuth.Resp) resp);
        }
    }
}

/*
 * Receives payment results from the WeChat SDK. The launch or re-delivered intent goes to the SDK,
 * which calls onResp with the outcome. The error code is handed to the WechatPay singleton and
 * logged, and then the activity finishes.
 */
package com.weldanor.iee.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatPay;

import com.weldanor.iee.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout stays on screen until the SDK reports a result and finish runs.
        setContentView(R.layout.login_activity_wechatpay);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Unlike WXEntryActivity, this uses the two-argument createWXAPI and does not catch
        // exceptions from handleIntent.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A re-delivered intent goes through the same handling, so its result also reaches onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatPay.getInstance().onResp(resp.errCode);
        Log.e("onPayFinish", "errCode = "+resp.errCode);
        finish();
    }
}

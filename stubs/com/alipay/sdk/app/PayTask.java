// Stand-in for the Alipay SDK: there is no Alipay here, so every payment answers cancelled/unpaid
// (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {

    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers at once with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Both arguments are ignored, unlike the SDK.
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", CANCELLED);
        answer.put("memo", "Alipay is not available here");
        answer.put("result", "");
        return answer;
    }
}

// Stand-in for the Alipay SDK: there is no Alipay here, so every payment answers cancelled/unpaid
// (resultStatus "6001"). Only a test's own call to setTestResultStatus changes the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {

    private static final String CANCELLED = "6001";

    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: later payments answer resultStatus (e.g. "9000"); null restores "6001". */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers at once with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        if (testResultStatus == null) {
            answer.put("resultStatus", CANCELLED);
            answer.put("memo", "Alipay is not available here");
        } else {
            answer.put("resultStatus", testResultStatus);
            answer.put("memo", "");
        }
        answer.put("result", "");
        return answer;
    }
}

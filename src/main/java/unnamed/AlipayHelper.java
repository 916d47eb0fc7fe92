package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string with the Alipay SDK off the UI thread; the callback gets the result status
 * ("9000" paid, "6001" cancelled), the result and the memo, on the UI thread.
 */
public final class AlipayHelper {

    public interface Callback {
        void onResult(String resultStatus, String result, String memo);
    }

    public static final class Builder {
        private final Activity activity;
        private String orderInfo;
        private Callback callback;
        private boolean showLoading;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public void pay() {
            // payV2 blocks until Alipay returns, so it runs on its own thread, and the callback is
            // posted back on the activity's UI thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, showLoading);
                // Any key missing from the result reaches the callback as null.
                activity.runOnUiThread(() ->
                        callback.onResult(result.get("resultStatus"), result.get("result"), result.get("memo")));
            }).start();
        }
    }

    private AlipayHelper() {
    }
}

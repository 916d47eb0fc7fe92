/*
 * Shows the About page. init sets the top bar title, adds a back button that finishes the
 * activity, writes a fixed version label, and shows or hides the customer-service rows according
 * to Constants.showCustomerService. Every view is fetched through findViewCached, which stores
 * findViewById results per ID in viewCache. The layout resource comes from getLayoutId.
 */
package application.of.hidden.editlogo.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import application.of.hidden.editlogo.base.BaseActivity;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import unnamed.Constants;

public final class AboutUsActivity extends BaseActivity {
    /**
     * Keyed by view ID and filled only by findViewCached. Nothing in this class removes entries,
     * so a cached view is kept for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    @SuppressLint({"SetTextI18n"})
    public void init() {
        int topBar = application.of.hidden.editlogo.R.id.topBar;
        ((QMUITopBarLayout) findViewCached(topBar)).setTitle("关于我们");
        View backBtn = ((QMUITopBarLayout) findViewCached(topBar)).addLeftBackImageButton();
        // With a 200 ms interval, a second tap within 200 ms of the last recorded one is ignored,
        // so finish is not triggered twice by a quick double tap.
        backBtn.setOnClickListener(new DebouncedClickListener(backBtn, 200, this));
        ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tv_app_version)).setText("V2.1.0");

        if (Constants.showCustomerService) {
            // Both customer service rows are shown only when
            // Constants.showCustomerService is true.
            findViewCached(application.of.hidden.editlogo.R.id.tv_customer_service).setVisibility(View.VISIBLE);

            findViewCached(application.of.hidden.editlogo.R.id.tv_service_des).setVisibility(View.VISIBLE);
            ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tv_customer_service)).setText("客服QQ: " + Constants.customerServiceQq);
            ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tv_service_des)).setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
        } else {
            // GONE, so the hidden rows take up no layout space.
            findViewCached(application.of.hidden.editlogo.R.id.tv_customer_service).setVisibility(View.GONE);
            findViewCached(application.of.hidden.editlogo.R.id.tv_service_des).setVisibility(View.GONE);
        }

    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Returns the cached view or looks it up and caches it. A null lookup is not cached, so a
     * missing ID is searched again on every call.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}

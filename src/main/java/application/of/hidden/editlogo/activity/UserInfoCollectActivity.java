/*
 * Lists the kinds of personal information collected, with each row opening a PrivacyActivity page.
 * Its companion starter lets in only logged-in users and sends anyone else to the login screen.
 * init sets up the top bar and then binds one throttled click listener per row. Each row's view is
 * looked up through the shared view cache.
 */
package application.of.hidden.editlogo.activity;

import android.content.Context;
import android.view.View;

import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.ui.LoginIndexActivity;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Pair;

import unnamed.AccountManager;
import org.jetbrains.anko.internals.AnkoInternals;

public final class UserInfoCollectActivity extends BaseActivity {
    public static final Companion companion = new Companion();
    /**
     * Filled lazily by findCachedView; ids that are not found are never stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            // Unlike PrivacyActivity's starter, this one does not check the context for null.
            if (!AccountManager.getInstance().isLogin()) {
                LoginIndexActivity.startLogin(context, false);
            } else {
                AnkoInternals.internalStartActivity(context, UserInfoCollectActivity.class, new Pair[0]);
            }
        }
    }

    @Override
    public void init() {
        ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("个人信息收集清单");
        View backButton = ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).addLeftBackImageButton();
        // The back button gets a 200 ms throttle, so a double tap within that time calls finish
        // only once.
        backButton.setOnClickListener(new FinishClickListener(backButton, 200L, this));
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_collect;
    }

    public final void bindClickListeners() {
        // The rows map to PrivacyActivity types 4, 5, 6 and 7 in order. Each listener gets its own
        // row view as its throttle target.
        View userInfo = findCachedView(application.of.hidden.editlogo.R.id.tvUserInfo);
        userInfo.setOnClickListener(new UserInfoClickListener(userInfo, 200L, this));
        View idCardInfo = findCachedView(application.of.hidden.editlogo.R.id.tvUserIdCardInfo);
        idCardInfo.setOnClickListener(new UserIdCardInfoClickListener(idCardInfo, 200L, this));
        View serviceInfo = findCachedView(application.of.hidden.editlogo.R.id.tvUserServiceInfo);
        serviceInfo.setOnClickListener(new UserServiceInfoClickListener(serviceInfo, 200L, this));
        View deviceInfo = findCachedView(application.of.hidden.editlogo.R.id.tvUserDevice);
        deviceInfo.setOnClickListener(new UserDeviceInfoClickListener(deviceInfo, 200L, this));
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    // Looks up a view by id and caches it once found.
    public View findCachedView(int i) {
        // Every id used here must exist in the activity layout, because callers use the result
        // without a null check.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}

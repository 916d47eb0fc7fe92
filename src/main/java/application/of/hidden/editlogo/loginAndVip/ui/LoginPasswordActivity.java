/*
 * Runs the account-and-password login screen. One click handler sends each button to third-party
 * login, the password visibility toggle, registration, the policy documents, the agree checkbox or
 * validateAndLogin. validateAndLogin checks the account, then the password, then the checkbox, and
 * stops at the first failure with a tip. Only when all three pass does it show the loading tip and
 * call the inherited loginWithPassword. Views are fetched through findViewCached, which stores
 * each one per id in viewCache.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import application.of.hidden.editlogo.activity.PrivacyActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import com.weldanor.iee.R;

import unnamed.FastClickGuard;
import kotlin.jvm.internal.Intrinsics;

public final class LoginPasswordActivity extends LoginBaseActivity {
    /**
     * Maps each view id to its view and is filled by findViewCached on the first successful lookup
     * of that id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Drops clicks that FastClickGuard flags as too fast. The clicked view is then compared with
     * each cached button in turn, so an unlisted view does nothing.
     */
    public final void loginPasswordBtnClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_huawei))) {
            startHuaweiLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_wechat))) {
            startWechatLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_password_op))) {
            // The eye button's selected state is the show-password flag. Selected shows plain text
            // through HideReturnsTransformationMethod, and unselected masks it again. In both
            // cases the cursor is then moved to the end of the text.
            findViewCached(application.of.hidden.editlogo.R.id.login_password_op).setSelected(!findViewCached(application.of.hidden.editlogo.R.id.login_password_op).isSelected());
            if (findViewCached(application.of.hidden.editlogo.R.id.login_password_op).isSelected()) {
                ((QMUIAlphaImageButton) findViewCached(application.of.hidden.editlogo.R.id.login_password_op)).setImageResource(com.weldanor.iee.R.mipmap.login_password_show);
                ((EditText) findViewCached(application.of.hidden.editlogo.R.id.login_password)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findViewCached(application.of.hidden.editlogo.R.id.login_password_op)).setImageResource(com.weldanor.iee.R.mipmap.login_password_hide);
                ((EditText) findViewCached(application.of.hidden.editlogo.R.id.login_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) findViewCached(application.of.hidden.editlogo.R.id.login_password)).setSelection(((EditText) findViewCached(application.of.hidden.editlogo.R.id.login_password)).length());
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_turn_register))) {
            // Opens registration through the inherited launcher and passes on this screen's isBuy
            // flag.
            Intent intent = new Intent(this.context, RegisterActivity.class);
            intent.putExtra("isBuy", isBuy());
            getMOtherLogin().launch(intent);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login))) {
            validateAndLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_privacy_policy))) {
            PrivacyActivity.start(this.context, 0);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_user_agreement))) {
            PrivacyActivity.start(this.context, 1);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_policy))) {
            // Flips the agree checkbox, whose selected state validateAndLogin requires, and swaps
            // its image to match.
            findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).setSelected(!findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected());
            if (findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
                ((ImageView) findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_sel);
            } else {
                ((ImageView) findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_nor);
            }
        }
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public int getLayoutId() {
        return com.weldanor.iee.R.layout.login_activity_login_password;
    }

    /**
     * Returns the cached view for an id, or falls back to findViewById and stores the result. A
     * missing id returns null without being stored.
     */
    public View findViewCached(int i) {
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

    @Override
    public void init() {
        // Unlike the one-click screen, nothing is prefetched here; init only prepares the views
        // and sets the welcome text.
        initViews();
        ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tvWelcome)).setText("欢迎登录" + getString(R.string.app_name));
    }

    /**
     * Nothing is cleared on this screen when login completes.
     */
    @Override
    public void onLoginDone() {
    }

    @Override
    public QMUITopBarLayout getTopBar() {
        return (QMUITopBarLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar);
    }

    /**
     * Reads each field only when it is needed, so an empty account stops before the password is
     * read. Empty means length 0, so an entry of spaces passes. Example: account "abc", an empty
     * password and the box ticked gives the password tip and sends no request.
     */
    public final void validateAndLogin() {
        String account = ((EditText) findViewCached(application.of.hidden.editlogo.R.id.login_account)).getText().toString();
        if (account.length() == 0) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请输入账号");
            return;
        }
        String password = ((EditText) findViewCached(application.of.hidden.editlogo.R.id.login_password)).getText().toString();
        if (password.length() == 0) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请输入密码");
        } else if (!findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请阅读并同意隐私政策和用户协议");
        } else {
            // Shows the loading tip before the request starts. The third argument "1" is the same
            // value RegisterActivity passes last to register.
            showTip("正在登录");
            loginWithPassword(account, password, "1");
        }
    }
}

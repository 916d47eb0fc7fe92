/*
 * Runs the account registration screen. One click handler sends each button to third-party login,
 * two separate show-password toggles (one per password field), register, the policy documents or
 * the agree checkbox. validateAndRegister checks the fields in a fixed order, shows a tip and
 * stops at the first rule that fails. Only when every rule passes does it call the inherited
 * register. init titles the top bar before initViews runs, and views are looked up through the
 * per-id memo in findViewCached.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import application.of.hidden.editlogo.activity.PrivacyActivity;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FastClickGuard;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterActivity extends LoginBaseActivity {
    /**
     * Companion has no members beyond its two constructors.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Maps each view id to its view and is filled by findViewCached on the first successful lookup
     * of that id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Drops clicks that FastClickGuard flags as too fast. The clicked view is then compared with
     * each cached button in turn, so an unlisted view does nothing.
     */
    public final void registerBtnClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_huawei))) {
            startHuaweiLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_wechat))) {
            startWechatLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.passwordOp))) {
            // Selected means the first password is shown as plain text, and unselected masks it.
            // In both cases the cursor is put back at the end of the text.
            findViewCached(application.of.hidden.editlogo.R.id.passwordOp).setSelected(!findViewCached(application.of.hidden.editlogo.R.id.passwordOp).isSelected());
            if (findViewCached(application.of.hidden.editlogo.R.id.passwordOp).isSelected()) {
                ((QMUIAlphaImageButton) findViewCached(application.of.hidden.editlogo.R.id.passwordOp)).setImageResource(R.mipmap.login_password_show);
                ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findViewCached(application.of.hidden.editlogo.R.id.passwordOp)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password)).setSelection(((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password)).length());
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.password1Op))) {
            // Applies the same toggle to the confirmation field. It keeps its own selected state,
            // so one field can be visible while the other is masked.
            findViewCached(application.of.hidden.editlogo.R.id.password1Op).setSelected(!findViewCached(application.of.hidden.editlogo.R.id.password1Op).isSelected());
            if (findViewCached(application.of.hidden.editlogo.R.id.password1Op).isSelected()) {
                ((QMUIAlphaImageButton) findViewCached(application.of.hidden.editlogo.R.id.password1Op)).setImageResource(R.mipmap.login_password_show);
                ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password1)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findViewCached(application.of.hidden.editlogo.R.id.password1Op)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password1)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password1)).setSelection(((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password1)).length());
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.register))) {
            // Both the checks and the register call happen in validateAndRegister.
            validateAndRegister();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_privacy_policy))) {
            PrivacyActivity.start(this.context, 0);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_user_agreement))) {
            PrivacyActivity.start(this.context, 1);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_policy))) {
            // Flips the agree checkbox, which the last check in validateAndRegister reads, and
            // swaps its image to match.
            findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).setSelected(!findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected());
            if (findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
                ((ImageView) findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(R.mipmap.login_checkbox_sel);
            } else {
                ((ImageView) findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(R.mipmap.login_checkbox_nor);
            }
        }
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_register;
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
        ((QMUITopBarLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar)).setTitle("账号注册");
        // initViews runs after the title is set here, while the two login screens call it first.
        initViews();
    }

    @Override
    public void onLoginDone() {
    }

    /**
     * Of the three screens shown, only this one overrides isLightStatusBar, and it returns true.
     */
    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public QMUITopBarLayout getTopBar() {
        return (QMUITopBarLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar);
    }

    /**
     * Checks run in this order: account empty, account under 6, password empty, password under 6,
     * passwords differ, box not ticked. Example: account "abcdef" passes with length 6. A password
     * of "12345" then fails on length 5 before the confirmation is even compared.
     */
    public final void validateAndRegister() {
        String account = ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_account)).getText().toString();
        if (account.length() == 0) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请输入账号");
            return;
        }
        // Length counts UTF-16 chars, so an account of exactly 6 chars passes and one of 5 is
        // rejected.
        if (account.length() < 6) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "账号的长度不能少于6个字符");
            return;
        }
        String password = ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password)).getText().toString();
        if (password.length() == 0) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请输入密码");
            return;
        } else if (password.length() < 6) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "密码的长度不能少于6个字符");
            return;
        } else if (!Intrinsics.areEqual(password, ((EditText) findViewCached(application.of.hidden.editlogo.R.id.et_password1)).getText().toString())) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "密码不一致");
            return;
        } else if (!findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请阅读并勾选用户协议");
            return;
        }
        // Passes the account as both the first and second argument and the password as the third.
        // The last argument "1" matches what the password screen passes to loginWithPassword.
        register(account, account, password, "1");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

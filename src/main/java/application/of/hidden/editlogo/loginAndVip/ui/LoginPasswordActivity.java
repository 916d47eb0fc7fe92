package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.of.hidden.editlogo.R$id;
import application.of.hidden.editlogo.activity.PrivacyActivity;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import org.litepal.R;

import unnamed.FastClickGuard;
import unnamed.Intrinsics;

public final class LoginPasswordActivity extends LoginBaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final void loginPasswordBtnClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_huawei))) {
            startHuaweiLogin();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_wechat))) {
            startWechatLogin();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaImageButton) findViewCached(R$id.login_password_op))) {
            findViewCached(R$id.login_password_op).setSelected(!findViewCached(R$id.login_password_op).isSelected());
            if (((QMUIAlphaImageButton) findViewCached(R$id.login_password_op)).isSelected()) {
                ((QMUIAlphaImageButton) findViewCached(R$id.login_password_op)).setImageResource(com.weldanor.iee.R.mipmap.login_password_show);
                ((EditText) findViewCached(R$id.login_password)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) findViewCached(R$id.login_password_op)).setImageResource(com.weldanor.iee.R.mipmap.login_password_hide);
                ((EditText) findViewCached(R$id.login_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) findViewCached(R$id.login_password)).setSelection(((EditText) findViewCached(R$id.login_password)).length());
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_turn_register))) {
            Intent intent = new Intent(this.context, RegisterActivity.class);
            intent.putExtra("isBuy", isBuyFlag());
            getOtherLoginLauncher().launch(intent);
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login))) {
            validateAndLogin();
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R$id.login_privacy_policy))) {
            PrivacyActivity.Companion.launch(this.context, 0);
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R$id.login_user_agreement))) {
            PrivacyActivity.Companion.launch(this.context, 1);
        } else if (Intrinsics.areEqual(v, (LinearLayout) findViewCached(R$id.login_policy))) {
            findViewCached(R$id.login_policy_agree).setSelected(!findViewCached(R$id.login_policy_agree).isSelected());
            if (((ImageView) findViewCached(R$id.login_policy_agree)).isSelected()) {
                ((ImageView) findViewCached(R$id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_sel);
            } else {
                ((ImageView) findViewCached(R$id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_nor);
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
        initViews();
        ((TextView) findViewCached(R$id.tvWelcome)).setText(Intrinsics.stringPlus("欢迎登录", getString(R.string.app_name)));
    }

    @Override
    public void onLoginDone() {
    }

    @Override
    public QMUITopBarLayout getTopBar() {
        return (QMUITopBarLayout) findViewCached(R$id.topBar);
    }

    public final void validateAndLogin() {
        String obj = ((EditText) findViewCached(R$id.login_account)).getText().toString();
        if (obj.length() == 0) {
            showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), "请输入账号");
            return;
        }
        String obj2 = ((EditText) findViewCached(R$id.login_password)).getText().toString();
        if (obj2.length() == 0) {
            showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), "请输入密码");
        } else if (!((ImageView) findViewCached(R$id.login_policy_agree)).isSelected()) {
            showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), "请阅读并同意隐私政策和用户协议");
        } else {
            showTip("正在登录");
            loginWithPassword(obj, obj2, "1");
        }
    }
}

package application.of.hidden.editlogo.loginAndVip.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.model.ApiModel;
import application.of.hidden.editlogo.loginAndVip.model.User;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import unnamed.SignatureUtils;
import rxhttp.RxHttp;
import kotlin.jvm.internal.Intrinsics;
import com.rxjava.rxlife.RxLife;
import unnamed.Constants;
import unnamed.FastClickGuard;
import unnamed.AccountManager;

public final class ChangePasswordActivity extends BaseActivity {
    /**
     * Maps view ids to views and is filled lazily by getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_change_password;
    }

    @Override
    public void init() {
        // The top bar id comes from the app package's R class, while the button image and id below
        // use the other R class imported above.
        int topBar = application.of.hidden.editlogo.R.id.topBar;
        View view = ((QMUITopBarLayout) getCachedView(topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image);
        // Finishes the screen, ignoring repeat taps that come within 200 ms of the last accepted
        // one.
        view.setOnClickListener(new
                DebounceClickListener(view, 200L, this)
        );
        ((QMUITopBarLayout) getCachedView(topBar)).setBackgroundAlpha(0);
    }

    /**
     * Checks run in order, and the first failure shows its tip on the top bar and stops, so the
     * request is sent only when every check passes.
     */
    public final void validateInputs() {
        String currentPwd = ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password)).getText().toString();
        // An empty current password shows the prompt to enter it.
        if (currentPwd.length() == 0) {
            showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), "请输入当前密码");
            return;
        }
        String newPwd = ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password1)).getText().toString();
        if (newPwd.length() == 0) {
            showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), "请输入新密码");
            return;
        }
        // Example: "12345" has length 5 and is rejected, while "123456" passes.
        if (newPwd.length() < 6) {
            showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), "新密码的长度不能少于6个字符");
            return;
        }
        // The confirmation must equal the new password exactly. The current password is never
        // compared with the new one.
        if (!Intrinsics.areEqual(((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password2))
                .getText().toString(), newPwd)) {
            showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), "密码不一致");
            return;
        }
        submitPasswordChange(currentPwd, newPwd);
    }

    public final void submitPasswordChange(String oldPwd, String newPwd) {
        // The wait tip stays up until the reply or the error callback dismisses it.
        showTip("请稍后...");
        // Computed once and used both in the request and on the saved user, so the two values
        // match.
        String encryptedNew = SignatureUtils.md5Upper(newPwd);
        RxHttp.postForm("api/updatePswOnNew").add("appid", Constants.APP_ID)
                .add("username", AccountManager.getInstance().getUser().getUsername())

                .add("oldPsw", SignatureUtils.md5Upper(oldPwd))
                .add("newPsw", encryptedNew)
                .asClass(ApiModel.class)
                .to(RxLife.toMain(this))

                .subscribe(apiModel -> {
                    // Dismissed first in both the success and error paths.
                    dismissTipDialog();
                    if (apiModel.getCode() == 200) {
                        Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();

                        // On code 200 the returned user object is used as is.
                        User user = apiModel.getObj();
                        // The password is replaced with the processed new value before saving, so
                        // the stored account holds it.
                        user.setPassword(encryptedNew);
                        AccountManager.getInstance().saveUser(user);

                        // The screen closes only on success; a failure keeps it open with the
                        // typed text intact.
                        finish();
                    } else {
                        // Falls back to a fixed network-error message when the server sends no
                        // text.
                        if (TextUtils.isEmpty(apiModel.getMsg())) {
                            showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), "网络异常，请重试！");
                        } else {
                            showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), apiModel.getMsg());
                        }
                    }
                }, throwable -> {
                    dismissTipDialog();
                    showInfoTip(getCachedView(application.of.hidden.editlogo.R.id.topBar), "密码修改失败");
                });
    }

    public final void changePasswordBtnClick(View v) {
        // Repeat taps are dropped by FastClickGuard before any branch runs.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        // Each eye button is paired with one field: op with login_password, op1 with
        // login_password1, op2 with login_password2.
        if (Intrinsics.areEqual(v, getCachedView(application.of.hidden.editlogo.R.id.login_password_op))) {
            getCachedView(application.of.hidden.editlogo.R.id.login_password_op).setSelected(!getCachedView(application.of.hidden.editlogo.R.id.login_password_op).isSelected());
            // Selected means visible: show icon and HideReturnsTransformationMethod; otherwise
            // hide icon and PasswordTransformationMethod. The cursor is then placed at the end of
            // the text.
            if (getCachedView(application.of.hidden.editlogo.R.id.login_password_op).isSelected()) {
                ((QMUIAlphaImageButton) getCachedView(application.of.hidden.editlogo.R.id.login_password_op)).setImageResource(R.mipmap.login_password_show);
                ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) getCachedView(application.of.hidden.editlogo.R.id.login_password_op)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password)).setSelection(((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password)).length());
            // Returning here means each click is handled for one button only.
            return;
        }
        // Same toggle for the new-password field.
        if (Intrinsics.areEqual(v, getCachedView(application.of.hidden.editlogo.R.id.login_password_op1))) {
            getCachedView(application.of.hidden.editlogo.R.id.login_password_op1).setSelected(!getCachedView(application.of.hidden.editlogo.R.id.login_password_op1).isSelected());
            if (getCachedView(application.of.hidden.editlogo.R.id.login_password_op1).isSelected()) {
                ((QMUIAlphaImageButton) getCachedView(application.of.hidden.editlogo.R.id.login_password_op1)).setImageResource(R.mipmap.login_password_show);
                ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password1)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) getCachedView(application.of.hidden.editlogo.R.id.login_password_op1)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password1)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password1)).setSelection(((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password1)).length());
            return;
        }
        // Same toggle for the confirmation field.
        if (Intrinsics.areEqual(v, getCachedView(application.of.hidden.editlogo.R.id.login_password_op2))) {
            getCachedView(application.of.hidden.editlogo.R.id.login_password_op2).setSelected(!getCachedView(application.of.hidden.editlogo.R.id.login_password_op2).isSelected());
            if (getCachedView(application.of.hidden.editlogo.R.id.login_password_op2).isSelected()) {
                ((QMUIAlphaImageButton) getCachedView(application.of.hidden.editlogo.R.id.login_password_op2)).setImageResource(R.mipmap.login_password_show);
                ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password2)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((QMUIAlphaImageButton) getCachedView(application.of.hidden.editlogo.R.id.login_password_op2)).setImageResource(R.mipmap.login_password_hide);
                ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password2)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            ((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password2)).setSelection(((EditText) getCachedView(application.of.hidden.editlogo.R.id.login_password2)).length());
            return;
        }
        // The change button starts the checks and then the request.
        if (Intrinsics.areEqual(v, getCachedView(application.of.hidden.editlogo.R.id.change))) {
            validateInputs();
        }
    }


    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * Ids that findViewById cannot find return null and are not cached, so they are looked up
     * again on every call.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

}

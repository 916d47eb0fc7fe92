package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.model.AdConfigModel;
import application.of.hidden.editlogo.loginAndVip.model.User;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.AccountManager;
import unnamed.ClickTimeUtils;
import unnamed.Constants;
import unnamed.FastClickGuard;
import rxhttp.RxHttp;
import kotlin.jvm.internal.Intrinsics;
import com.rxjava.rxlife.RxLife;
import unnamed.VipTypeUtils;

public final class UserActivity extends BaseActivity {

  public ActivityResultLauncher<Intent> resultLauncher;

  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this._$_findViewCache;
    View view = map.get(Integer.valueOf(i));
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

  @Override
  public void init() {
    ((QMUITopBarLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.topBar)).setTitle("个人中心");
    ((QMUITopBarLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

      // Ignores taps that come within 200 ms of the previous one.
      @Override
      public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ClickTimeUtils.getLastClickTime(view) > 200 || (view instanceof Checkable)) {
          ClickTimeUtils.setLastClickTime(view, currentTimeMillis);
          QMUIAlphaImageButton qMUIAlphaImageButton = (QMUIAlphaImageButton) view;
          finish();
        }
      }
    });
    this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> init$lambda$0(this, result));
    refreshUserInfo();
    refreshVipState();
  }

  public static final void init$lambda$0(UserActivity userActivity, ActivityResult activityResult) {
    Intrinsics.checkNotNullParameter(userActivity, "this$0");
    if (activityResult.getResultCode() == -1) {
      userActivity.refreshVipState();
    }
  }

  public final void refreshUserInfo() {
    if (AccountManager.getInstance().isLogin()) {
      ((QMUIRadiusImageView2) _$_findCachedViewById(application.of.hidden.editlogo.R.id.header)).setImageResource(R.mipmap.icon_launcher);
    } else {
      ((QMUIRadiusImageView2) _$_findCachedViewById(application.of.hidden.editlogo.R.id.header)).setImageResource(R.mipmap.login_default_head);
    }
    User user = AccountManager.getInstance().getUser();
    if (Intrinsics.areEqual("1", user.getLoginType())) {
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.username)).setText(user.getUsername());
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.nick)).setText(user.getUsername());
      ((RelativeLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.changePassword)).setVisibility(0);
      return;
    }
    ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.username)).setText(user.getNickName());
    ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.nick)).setText(user.getNickName());
    ((RelativeLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.changePassword)).setVisibility(8);
  }

  public final void refreshVipState() {
    User user = AccountManager.getInstance().getUser();
    if (AccountManager.getInstance().isVip()) {
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.continueVip)).setVisibility(8);
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipState)).setText("已开通会员");
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipType)).setText(VipTypeUtils.getVipTypeName(user.getVipType()));
      if (Intrinsics.areEqual("0", user.getVipType())) {
        ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipAvailableDays)).setText("长期");
      } else if (TextUtils.isEmpty(user.getVipDay())) {
        ((RelativeLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.limitDayLayout)).setVisibility(8);
      } else {
        ((RelativeLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.limitDayLayout)).setVisibility(0);
        ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipAvailableDays)).setText(user.getVipDay());
      }
    } else {
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.continueVip)).setVisibility(0);
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipState)).setText("未开通会员");
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipType)).setText("普通用户");
      ((TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.vipAvailableDays)).setText("0");
    }
  }

  public final void userBtnClick(View view) {
    ActivityResultLauncher<Intent> activityResultLauncher;
    Intrinsics.checkNotNullParameter(view, "view");
    if (FastClickGuard.isFastClick()) {
      return;
    }
    if (Intrinsics.areEqual(view, (RelativeLayout) _$_findCachedViewById(application.of.hidden.editlogo.R.id.changePassword))) {
      AnkoInternals.internalStartActivity(this, ChangePasswordActivity.class, new Pair[0]);
    } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.continueVip))) {
      if (!(this.resultLauncher == null || (activityResultLauncher = this.resultLauncher) == null)) {
        activityResultLauncher.launch(new Intent(this, VipCenterActivity.class));
      }
    } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.loginOut))) {
      AccountManager.getInstance().logout();
      Toast makeText = Toast.makeText(this, "退出登录成功", 0);
      makeText.show();
      Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(…         show()\n        }");
      finish();
    } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(application.of.hidden.editlogo.R.id.delAccount))) {
      showDeleteAccountDialog();
    }
  }

  public final void showDeleteAccountDialog() {
    new QMUIDialog.MessageDialogBuilder(this.mContext).setMessage("1.注销账号不是退出登录，注销后不可恢复。\n2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n3.因您注销账号造成的会员权益损失，由用户个人承担。").addAction("取消", (dialog, index) -> showDeleteAccountDialog$lambda$3(dialog, index)).addAction("注销", (dialog, index) -> showDeleteAccountDialog$lambda$4(this, dialog, index)).show();
  }

  public static final void showDeleteAccountDialog$lambda$3(QMUIDialog qMUIDialog, int i) {
    qMUIDialog.dismiss();
  }

  public static final void showDeleteAccountDialog$lambda$4(UserActivity userActivity, QMUIDialog qMUIDialog, int i) {
    Intrinsics.checkNotNullParameter(userActivity, "this$0");
    qMUIDialog.dismiss();
    userActivity.deleteAccount();
  }

  public final void deleteAccount() {
    showEmptyTip();
    RxHttp.postForm("api/delAccount").add("username", AccountManager.getInstance().getUser().getUsername()).add("appid", Constants.APP_ID).add("password", AccountManager.getInstance().getUser().getPassword()).asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(adConfigModel -> deleteAccount$lambda$5(this, adConfigModel), throwable -> deleteAccount$lambda$6(this, throwable));
  }

  public static final void deleteAccount$lambda$5(UserActivity userActivity, AdConfigModel adConfigModel) {
    Intrinsics.checkNotNullParameter(userActivity, "this$0");
    userActivity.dismissTipDialog();
    if (adConfigModel.getCode() == 200) {
      AccountManager.getInstance().logout();
      Toast makeText = Toast.makeText(userActivity, "注销成功", 0);
      makeText.show();
      Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(…         show()\n        }");
      userActivity.finish();
      return;
    }
    userActivity.showInfoTip((QMUITopBarLayout) userActivity._$_findCachedViewById(application.of.hidden.editlogo.R.id.topBar), "注销失败，请重试");
  }

  public static final void deleteAccount$lambda$6(UserActivity userActivity, Throwable th) {
    Intrinsics.checkNotNullParameter(userActivity, "this$0");
    userActivity.dismissTipDialog();
    userActivity.showInfoTip((QMUITopBarLayout) userActivity._$_findCachedViewById(application.of.hidden.editlogo.R.id.topBar), "注销失败，请重试");
  }

  @Override
  public View createContentView() {
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_userinfo;
  }
}

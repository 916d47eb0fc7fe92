/*
 * Shows the signed-in account's profile and membership state, and handles back, password change,
 * opening the VIP center, logout and account deletion. init wires the top bar, registers an
 * activity-result launcher and fills both panels from the shared AccountManager singleton. The two
 * refresh methods read that singleton on every call, so they show whatever state it holds at that
 * moment. Taps arrive in userBtnClick, which dispatches by comparing the tapped view with cached
 * views. Deletion passes through a confirm dialog and an RxHttp form post, then one of two
 * callbacks, and both callbacks dismiss the waiting tip.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.model.AdConfigModel;
import application.of.hidden.editlogo.loginAndVip.model.User;

import com.weldanor.iee.R;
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

  /**
   * Created in init; it starts the VIP center so that its result can refresh the membership panel.
   */
  public ActivityResultLauncher<Intent> resultLauncher;

  /**
   * Lookup cache keyed by view id, filled lazily by findViewCached.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Looks up the view for an id once and reuses it afterwards. A missing view returns null and is
   * not stored, so a later call tries findViewById again.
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
      view = findViewById;
    }
    return view;
  }

  @Override
  public void init() {
    ((QMUITopBarLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar)).setTitle("个人中心");
    ((QMUITopBarLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

      // Ignores taps that come within 200 ms of the previous one.
      @Override
      public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Checkable views skip the time window and react to every tap. Other views need more than
        // 200 ms since the last accepted tap, so a tap 150 ms after an accepted one is dropped.
        if (currentTimeMillis - ClickTimeUtils.getLastClickTime(view) > 200 || (view instanceof Checkable)) {
          // The time is recorded only for accepted taps, so dropped taps do not extend the window.
          ClickTimeUtils.setLastClickTime(view, currentTimeMillis);
          finish();
        }
      }
    });
    // The platform requires registerForActivityResult before the activity reaches STARTED, so this
    // registration must happen while the activity is being created.
    this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onVipCenterResult(this, result));
    refreshUserInfo();
    refreshVipState();
  }

  /**
   * Only RESULT_OK (-1) refreshes the membership panel; a canceled result leaves it as it is.
   */
  public static final void onVipCenterResult(UserActivity userActivity, ActivityResult activityResult) {
    if (activityResult.getResultCode() == -1) {
      userActivity.refreshVipState();
    }
  }

  /**
   * The avatar depends only on login state, while the name fields and the change-password row
   * depend on the stored login type.
   */
  public final void refreshUserInfo() {
    if (AccountManager.getInstance().isLogin()) {
      ((QMUIRadiusImageView2) findViewCached(application.of.hidden.editlogo.R.id.header)).setImageResource(R.mipmap.icon_launcher);
    } else {
      ((QMUIRadiusImageView2) findViewCached(application.of.hidden.editlogo.R.id.header)).setImageResource(R.mipmap.login_default_head);
    }
    User user = AccountManager.getInstance().getUser();
    // Login type "1" shows the username in both name fields and offers password change. Any other
    // value, including null, shows the nickname and hides that row.
    if (Intrinsics.areEqual("1", user.getLoginType())) {
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.username)).setText(user.getUsername());
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.nick)).setText(user.getUsername());
      findViewCached(application.of.hidden.editlogo.R.id.changePassword).setVisibility(View.VISIBLE);
      // Returns early so the nickname branch below does not overwrite the username.
      return;
    }
    ((TextView) findViewCached(application.of.hidden.editlogo.R.id.username)).setText(user.getNickName());
    ((TextView) findViewCached(application.of.hidden.editlogo.R.id.nick)).setText(user.getNickName());
    findViewCached(application.of.hidden.editlogo.R.id.changePassword).setVisibility(View.GONE);
  }

  /**
   * For a member, hides the renew button and shows the type name. For a non-member, shows the
   * renew button, a plain-user label and zero days.
   */
  public final void refreshVipState() {
    User user = AccountManager.getInstance().getUser();
    if (AccountManager.getInstance().isVip()) {
      findViewCached(application.of.hidden.editlogo.R.id.continueVip).setVisibility(View.GONE);
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipState)).setText("已开通会员");
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipType)).setText(VipTypeUtils.getVipTypeName(user.getVipType()));
      // Vip type "0" gets the long-term label instead of a day count. For other types, an empty
      // day string hides the days row and a non-empty one shows the row with that text.
      if (Intrinsics.areEqual("0", user.getVipType())) {
        ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipAvailableDays)).setText("长期");
      } else if (TextUtils.isEmpty(user.getVipDay())) {
        findViewCached(application.of.hidden.editlogo.R.id.limitDayLayout).setVisibility(View.GONE);
      } else {
        findViewCached(application.of.hidden.editlogo.R.id.limitDayLayout).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipAvailableDays)).setText(user.getVipDay());
      }
    } else {
      findViewCached(application.of.hidden.editlogo.R.id.continueVip).setVisibility(View.VISIBLE);
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipState)).setText("未开通会员");
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipType)).setText("普通用户");
      ((TextView) findViewCached(application.of.hidden.editlogo.R.id.vipAvailableDays)).setText("0");
    }
  }

  /**
   * One click handler serves the panel's buttons: it matches the tapped view against cached views
   * by identity. A tap that FastClickGuard reports as too quick is ignored entirely.
   */
  public final void userBtnClick(View view) {
    ActivityResultLauncher<Intent> activityResultLauncher;
    Intrinsics.checkNotNullParameter(view, "view");
    if (FastClickGuard.isFastClick()) {
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.changePassword))) {
      AnkoInternals.internalStartActivity(this, ChangePasswordActivity.class, new Pair[0]);
    } else if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.continueVip))) {
      // The launcher is null until init has run, and in that case the tap does nothing.
      if (!(this.resultLauncher == null || (activityResultLauncher = this.resultLauncher) == null)) {
        activityResultLauncher.launch(new Intent(this, VipCenterActivity.class));
      }
    } else if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.loginOut))) {
      // Clears the session first, then confirms with a toast and closes this screen.
      AccountManager.getInstance().logout();
      Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show();
      finish();
    } else if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.delAccount))) {
      showDeleteAccountDialog();
    }
  }

  /**
   * Both buttons dismiss the dialog, but only the second one goes on to deleteAccount.
   */
  public final void showDeleteAccountDialog() {
    new QMUIDialog.MessageDialogBuilder(this.mContext).setMessage("1.注销账号不是退出登录，注销后不可恢复。\n2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n3.因您注销账号造成的会员权益损失，由用户个人承担。").addAction("取消", (dialog, index) -> onDeleteCancel(dialog, index)).addAction("注销", (dialog, index) -> onDeleteConfirm(this, dialog, index)).show();
  }

  public static final void onDeleteCancel(QMUIDialog qMUIDialog, int i) {
    qMUIDialog.dismiss();
  }

  public static final void onDeleteConfirm(UserActivity userActivity, QMUIDialog qMUIDialog, int i) {
    qMUIDialog.dismiss();
    userActivity.deleteAccount();
  }

  /**
   * Shows a waiting tip, then posts the stored username, app id and password as a form.
   * RxLife.toMain delivers the reply on the main thread and ties the subscription to this
   * activity's lifecycle.
   */
  public final void deleteAccount() {
    showEmptyTip();
    RxHttp.postForm("api/delAccount").add("username", AccountManager.getInstance().getUser().getUsername()).add("appid", Constants.APP_ID).add("password", AccountManager.getInstance().getUser().getPassword()).asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(adConfigModel -> onDeleteAccountResult(this, adConfigModel), throwable -> onDeleteAccountError(this, throwable));
  }

  public static final void onDeleteAccountResult(UserActivity userActivity, AdConfigModel adConfigModel) {
    userActivity.dismissTipDialog();
    // Only code 200 counts as success: the session is cleared and the screen closed. Any other
    // code leaves the user signed in and shows a retry tip anchored to the top bar.
    if (adConfigModel.getCode() == 200) {
      AccountManager.getInstance().logout();
      Toast.makeText(userActivity, "注销成功", Toast.LENGTH_SHORT).show();
      userActivity.finish();
      return;
    }
    userActivity.showInfoTip(userActivity.findViewCached(application.of.hidden.editlogo.R.id.topBar), "注销失败，请重试");
  }

  /**
   * Network or parsing failures end the same way as a reply with a code other than 200.
   */
  public static final void onDeleteAccountError(UserActivity userActivity, Throwable th) {
    userActivity.dismissTipDialog();
    userActivity.showInfoTip(userActivity.findViewCached(application.of.hidden.editlogo.R.id.topBar), "注销失败，请重试");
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

/*
 * Drives SMS-code login: the user agrees to the policy, enters an 11-character mobile number,
 * requests a code, and then submits it. sendSmsCode posts a form request signed with a random
 * nonce and the current time. On a 200 reply, the returned code, the send time and the number are
 * kept both in fields and in SpUtils storage, and CountdownHandler updates the resend button every
 * second. submitLogin checks the typed code and number against those stored values before calling
 * register. init restores the stored values so a countdown survives leaving the page, and the
 * other buttons route to alternative logins, policy pages, or the policy checkbox.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.loginAndVip.model.CodeLoginModel;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.NotImplementedError;
import kotlin.random.Random;

import unnamed.FastClickGuard;
import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import com.rxjava.rxlife.RxLife;
import unnamed.SignatureUtils;
import unnamed.SpUtils;

@SuppressLint("SetTextI18n")
public final class LoginCodeActivity extends LoginBaseActivity {
   /**
    * Bound to the main looper so handleMessage can update views; it is created in the constructor,
    * so it exists before init runs.
    */
   public final CountdownHandler countdownHandler;
   /**
    * Milliseconds when the last code was sent; 0 means no countdown is running.
    */
   public long sendTime;
   /**
    * Code from the send reply's obj field; submitLogin compares the typed code with it.
    */
   public String serverCode;
   /**
    * Number the code was sent to; a login is accepted only if the typed number still equals it.
    */
   public String mobile;
   public SpUtils mSpUtils;
   public Map<Integer, View> viewCache;

   public LoginCodeActivity() {
      Looper mainLooper = Looper.getMainLooper();
      this.countdownHandler = new CountdownHandler(mainLooper);
      this.viewCache = new LinkedHashMap<>();
      this.serverCode = "";
      this.mobile = "";
   }

   @Override
   public View createContentView() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public int getLayoutId() {
      return R.layout.login_activity_login_code;
   }

   @Override
   public void init() {
      this.initViews();
      ((TextView)this.findCachedView(application.of.hidden.editlogo.R.id.tvWelcome)).setText("欢迎登录" + this.getString(com.weldanor.iee.R.string.app_name));
      // Values saved by a previous send are restored, so a code sent before the page was closed
      // can still be used.
      this.mSpUtils = new SpUtils(this, "LoginCodeW");
      String savedMobile = this.mSpUtils.getValue("mobile", "");
      this.mobile = savedMobile;
      this.sendTime = this.mSpUtils.getLong("time", 0L);
      String savedCode = this.mSpUtils.getValue("code", "");
      this.serverCode = savedCode;
      ((EditText)this.findCachedView(application.of.hidden.editlogo.R.id.login_mobile)).setText((CharSequence)this.mobile);
      long currentTime = System.currentTimeMillis();
      // Elapsed whole seconds since the send; for example, a send 45,300 ms ago gives 45, so the
      // button reads "15s后重新获取".
      currentTime = (currentTime - this.sendTime) / (long)1000;
      // Resume a countdown that was still running when the page was left
      if(this.sendTime != 0L && currentTime < (long)60) {
         ((QMUIAlphaTextView)this.findCachedView(application.of.hidden.editlogo.R.id.login_code_get)).setText(60L - currentTime + "s后重新获取");
         this.findCachedView(application.of.hidden.editlogo.R.id.login_code_get).setEnabled(false);
         // The first tick runs one second later and continues the countdown from the restored
         // sendTime.
         this.countdownHandler.startCountdown();
      }

   }

   public final void loginCodeBtnClick(View v) {
      // Clicks that FastClickGuard reports as too fast are dropped; otherwise v is matched against
      // the cached views to pick one action.
      if(!FastClickGuard.isFastClick()) {
         if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_code_get))) {
            // Requesting a code needs the policy checkbox selected, a non-empty number and exactly
            // 11 characters, and each failure shows its own tip.
            if(!this.findCachedView(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
               this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请阅读并同意隐私政策和用户协议");
               return;
            }

            this.mobile = ((EditText)this.findCachedView(application.of.hidden.editlogo.R.id.login_mobile)).getText().toString();
            boolean mobileEmpty;
            if(this.mobile.length() == 0) {
               mobileEmpty = true;
            } else {
               mobileEmpty = false;
            }

            if(mobileEmpty) {
               this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请输入手机号码");
               return;
            }

            if(this.mobile.length() != 11) {
               this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "手机号码有误");
               return;
            }

            this.sendSmsCode();
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_huawei))) {
            this.startHuaweiLogin();
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_wechat))) {
            this.startWechatLogin();
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_password))) {
            Intent intent = new Intent(this.mContext, LoginPasswordActivity.class);
            intent.putExtra("isBuy", this.isBuy());
            // The password login page receives isBuy and is started through the launcher from
            // getMOtherLogin.
            this.getMOtherLogin().launch(intent);
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login))) {
            this.submitLogin();
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_privacy_policy))) {
            PrivacyActivity.start(this.mContext, 0);
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_user_agreement))) {
            PrivacyActivity.start(this.mContext, 1);
         } else if(Objects.equals(v, this.findCachedView(application.of.hidden.editlogo.R.id.login_policy))) {
            int policyAgreeId = application.of.hidden.editlogo.R.id.login_policy_agree;
            ImageView agreeView = (ImageView)this.findCachedView(policyAgreeId);
            boolean selected;
            // Flips the checkbox state and then picks the checked or unchecked image to match the
            // new state.
            if(!((ImageView)this.findCachedView(policyAgreeId)).isSelected()) {
               selected = true;
            } else {
               selected = false;
            }

            agreeView.setSelected(selected);
            if(this.findCachedView(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
               ((ImageView)this.findCachedView(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(R.mipmap.login_checkbox_sel);
            } else {
               ((ImageView)this.findCachedView(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(R.mipmap.login_checkbox_nor);
            }
         }
      }

   }

   public final void sendSmsCode() {
      this.showTip("正在获取验证码");
      // Six-digit nonce: nextDouble lies in [0,1), so scaling by 900000, adding 100000 and
      // truncating gives 100000 to 999999; for example, 0.5 gives 550000.
      String nonce = String.valueOf((int)(Random.Default.nextDouble() * (double)900000 + (double)100000));
      String curTime = String.valueOf(System.currentTimeMillis() / (long)1000);
      // CheckSum is computed by SignatureUtils from the app secret and the same nonce and
      // seconds-based curTime strings sent as headers; the reply goes to onSendCodeResult and a
      // failure goes to onSendCodeError.
      String checkSum = SignatureUtils.sign(this.getString(R.string.CodeAppSecret), nonce, curTime);
      ((RxHttpFormParam)RxHttp.postForm("https://api.netease.im/sms/sendcode.action").addHeader("AppKey", this.getString(R.string.CodeAppKey))
            .addHeader("Nonce", nonce).addHeader("CurTime", curTime).addHeader("CheckSum", checkSum)
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8"))
            .add("templateid", this.getString(R.string.CodeTemplateId)).add("mobile", this.mobile).add("codeLen", Integer.valueOf(6))
            .asClass(CodeLoginModel.class).to(RxLife.toMain(this))
            .subscribe(model -> onSendCodeResult(this, model), e -> onSendCodeError(this, e));
   }

   public static final void onSendCodeResult(LoginCodeActivity activity, CodeLoginModel it) {
      activity.dismissTipDialog();
      boolean descEmpty = false;
      // Only code 200 counts as sent; any other code shows desc, or msg when desc is empty.
      if(it.getCode() == 200) {
         activity.showErrorTip(activity.findCachedView(application.of.hidden.editlogo.R.id.topBar), "验证码已发送");
         activity.serverCode = it.getObj();
         // sendTime is set before the countdown starts, so the first tick about a second later
         // computes 1 and shows "59s后重新获取".
         activity.sendTime = System.currentTimeMillis();
         ((QMUIAlphaTextView)activity.findCachedView(application.of.hidden.editlogo.R.id.login_code_get)).setText("60s后重新获取");
         activity.findCachedView(application.of.hidden.editlogo.R.id.login_code_get).setEnabled(false);
         activity.countdownHandler.startCountdown();
         // Persisting time, code and number lets init resume the countdown and lets submitLogin
         // match the code after the page is recreated.
         activity.mSpUtils.putLong("time", activity.sendTime);
         activity.mSpUtils.putString("code", activity.serverCode);
         activity.mSpUtils.putString("mobile", activity.mobile);
      } else {
         QMUITopBarLayout topBar = (QMUITopBarLayout)activity.findCachedView(application.of.hidden.editlogo.R.id.topBar);
         String message = it.getDesc();
         if(message.length() == 0) {
            descEmpty = true;
         }

         if(descEmpty) {
            message = it.getMsg();
         }

         activity.showInfoTip(topBar, message);
      }

   }

   public static final void onSendCodeError(LoginCodeActivity activity, Throwable it) {
      activity.dismissTipDialog();
      activity.showInfoTip(activity.findCachedView(application.of.hidden.editlogo.R.id.topBar), "网络异常，请重试！");
   }

   @Override
   public void onDestroy() {
      // Removes pending ticks so no countdown message is handled after the activity is destroyed.
      this.countdownHandler.stopCountdown();
      super.onDestroy();
   }

   @Override
   public void onLoginDone() {
      // A zero time and an empty code stop a later init from resuming a countdown or reusing this
      // code; the number stays stored to prefill the field.
      this.mSpUtils.putLong("time", 0L);
      this.mSpUtils.putString("code", "");
   }

   public final void submitLogin() {
      // Repeats the policy and number checks from the code request, then also requires a typed
      // code.
      if(!this.findCachedView(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
         this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请阅读并同意隐私政策和用户协议");
      } else {
         final String mobile = ((EditText)this.findCachedView(application.of.hidden.editlogo.R.id.login_mobile)).getText().toString();
         boolean mobileEmpty;
         if(mobile.length() == 0) {
            mobileEmpty = true;
         } else {
            mobileEmpty = false;
         }

         if(mobileEmpty) {
            this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请输入手机号码");
         } else {
            if(mobile.length() != 11) {
               this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "手机号码有误");
            } else {
               final String code = ((EditText)this.findCachedView(application.of.hidden.editlogo.R.id.login_code)).getText().toString();
               boolean codeEmpty;
               if(code.length() == 0) {
                  codeEmpty = true;
               } else {
                  codeEmpty = false;
               }

               if(codeEmpty) {
                  this.showInfoTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "请输入短信验证码");
               } else if(Objects.equals(this.serverCode, code) && Objects.equals(this.mobile, mobile)) {
                  this.showTip("正在登录");
                  this.register(mobile, mobile, mobile, "6");
               } else {
                  this.showErrorTip(this.findCachedView(application.of.hidden.editlogo.R.id.topBar), "验证码错误");
               }
            }
         }
      }
   }

   // Caches view lookups by id
   public View findCachedView(int id) {
      // A lookup that finds nothing is not cached, so later calls try findViewById again.
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         if(view == null) {
            view = null;
         } else {
            cache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public QMUITopBarLayout getTopBar() {
      QMUITopBarLayout topBar = (QMUITopBarLayout)this.findCachedView(application.of.hidden.editlogo.R.id.topBar);
      return topBar;
   }

   // Ticks once a second until 60 seconds have passed since the code was sent
   public final class CountdownHandler extends Handler {
      public CountdownHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message msg) {
         long currentTime = System.currentTimeMillis();
         // For example, 58 elapsed seconds show "2s后重新获取" and schedule another tick; at 60 or
         // more, sendTime is reset to 0 and the button is re-enabled, and the chain stops because
         // nothing is rescheduled.
         currentTime = (currentTime - LoginCodeActivity.this.sendTime) / (long)1000;
         System.out.println("time=" + currentTime);
         if(currentTime >= (long)60) {
            LoginCodeActivity.this.sendTime = 0L;
            LoginCodeActivity.this.findCachedView(application.of.hidden.editlogo.R.id.login_code_get).setEnabled(true);
            ((QMUIAlphaTextView)LoginCodeActivity.this.findCachedView(application.of.hidden.editlogo.R.id.login_code_get)).setText("获取验证码");
         } else {
            ((QMUIAlphaTextView)LoginCodeActivity.this.findCachedView(application.of.hidden.editlogo.R.id.login_code_get)).setText(60L - currentTime + "s后重新获取");
            this.startCountdown();
         }

      }

      public final void startCountdown() {
         // stopCountdown removes messages by this same what value, so the two must stay equal for
         // onDestroy to cancel the ticks.
         this.sendEmptyMessageDelayed(257, 1000L);
      }

      public final void stopCountdown() {
         this.removeMessages(257);
      }
   }
}

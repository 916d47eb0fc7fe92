/*
 * Drives the sign-in flow that is shared by the login screens: account registration or login
 * against the app server, WeChat OAuth, and Huawei account sign-in. Both third-party paths end in
 * register(), which first tries to create the account and switches to loginWithPassword() when the
 * server answers code 1. On success, the user is stored in AccountManager, the VIP page may open,
 * and the activity finishes with RESULT_OK. A progress tip stays on screen across the chained
 * requests and is dismissed in each terminal branch. Subclasses supply the top bar and an
 * onLoginDone hook, and they must call initViews() early so that the result launchers exist before
 * sign-in starts.
 */
package application.of.hidden.editlogo.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import application.of.hidden.editlogo.App
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.loginAndVip.model.ApiModel
import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatLoginModel
import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatUserInfo
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.weldanor.iee.R
import unnamed.ClickTimeUtils
import rxhttp.RxHttp
import com.rxjava.rxlife.RxLife
import unnamed.SignatureUtils
import unnamed.WechatAuthHelper

@SuppressLint("SetTextI18n")
abstract class LoginBaseActivity : BaseActivity() {
    /**
     * Read from the "isBuy" intent extra in initViews(). After a successful login, a true value
     * opens VipCenterActivity when the saved user is not yet a VIP.
     */
    var isBuy: Boolean = false
        private set

    /**
     * Registered in initViews() and launched only when Huawei silent sign-in fails with an
     * ApiException. Using it before initViews() throws an UninitializedPropertyAccessException.
     */
    private lateinit var mHuaweiLogin: ActivityResultLauncher<Intent>

    /**
     * Public so subclasses can start other login screens. initViews() registers it, and
     * onOtherLoginResult() handles the result.
     */
    lateinit var mOtherLogin: ActivityResultLauncher<Intent>

    /**
     * Anchor for every info tip shown here and host of the back button added in initViews().
     */
    abstract fun getTopBar(): QMUITopBarLayout



    override fun isLightStatusBar(): Boolean {
        return true
    }


    /**
     * Runs on every successful login or registration, before the user is saved and before the
     * activity finishes.
     */
    abstract fun onLoginDone()


    /**
     * Handles the api/doLoginOnNew reply. A code of 200 must carry a non-null obj, because the !!
     * below throws otherwise.
     */
    private fun onLoginResponse(encryptedPwd: String, model: ApiModel) {
        dismissTipDialog()
        if (model.code == 200) {
            onLoginDone()
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
            val user = model.obj!!
            // The saved user keeps the md5Upper form that was sent to the server, not the raw
            // password.
            user.password = encryptedPwd
            unnamed.AccountManager.getInstance().saveUser(user)
            if (isBuy && !unnamed.AccountManager.getInstance().isVip()) {
                // 跳转支付
                VipCenterActivity.start(mContext)
            }
            setResult(RESULT_OK)
            finish()
        } else {
            // A null or empty server message falls back to the generic network-error text.
            if (TextUtils.isEmpty(model.msg)) {
                showInfoTip(getTopBar(), "网络异常，请重试！")
            } else {
                showInfoTip(getTopBar(), model.msg)
            }
        }
    }

    /**
     * The error itself is not shown or logged; the user always sees the same text.
     */
    private fun onLoginFailure(error: Throwable) {
        dismissTipDialog()
        showInfoTip(getTopBar(), "登录失败")
    }

    // 注册失败
    private fun onRegisterError(e: Throwable) {
        dismissTipDialog()
        showInfoTip(getTopBar(), "网络异常，请重试！")
    }

    /**
     * The raw userName and password are passed through so the code 1 branch can retry through
     * loginWithPassword(). That method hashes the password again, so both requests send the same
     * value.
     */
    private fun onRegisterResponse(
        encryptedPwd: String,
        userName: String,
        password: String,
        loginType: String,
        result: ApiModel
    ) {
        // The tip dialog is dismissed in the 200 branch and in the error branch only. In the code
        // 1 branch it stays open until onLoginResponse() or onLoginFailure() closes it.
        if (result.code == 200) {
            dismissTipDialog()
            onLoginDone()
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
            val user = result.obj!!
            user.password = encryptedPwd
            unnamed.AccountManager.getInstance().saveUser(user)
            if (isBuy && !unnamed.AccountManager.getInstance().isVip()) {
                // 跳转支付
                VipCenterActivity.start(mContext)
            }
            setResult(RESULT_OK)
            finish()
        } else if (result.code == 1) {
            // code 为 1 时改走登录接口
            loginWithPassword(userName, password, loginType)
        } else {
            dismissTipDialog()
            if (TextUtils.isEmpty(result.msg)) {
                showInfoTip(getTopBar(), "网络异常，请重试！")
            } else {
                showInfoTip(getTopBar(), result.msg)
            }
        }
    }

    /**
     * Does not show a progress tip itself. The WeChat and Huawei paths call showTip() before they
     * reach this method. RxLife.toMain delivers both callbacks on the main thread, bound to this
     * activity's lifecycle.
     */
    fun register(
        nickName: String,
        username: String,
        password: String,
        loginType: String
    ) {
        val encryptedPwd = SignatureUtils.md5Upper(password)
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", unnamed.Constants.APP_ID)
            .add("username", username)
            .add("pwd", encryptedPwd)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { result ->
                    onRegisterResponse(
                        encryptedPwd,
                        username,
                        password,
                        loginType,
                        result
                    )
                },
                { e -> onRegisterError(e) })
    }

    fun startWechatLogin() {
        // Consent is read from the selected state of the policy ImageView. Sign-in does not start
        // until that view is selected.
        if (!findViewById<ImageView>(com.weldanor.iee.R.id.login_policy_agree).isSelected) {
            showInfoTip(getTopBar(), "请阅读并同意隐私政策和用户协议")
            return
        }
        // The helper is registered again on every attempt, before login() is called.
        WechatAuthHelper.register(this, "YOUR_WECHAT_APP_ID")
        (WechatAuthHelper.getInstance()).login(object : WechatAuthHelper.Callback {
            override fun onError() {
                showInfoTip(getTopBar(), "登录失败")
            }

            override fun onCancel() {
                showInfoTip(getTopBar(), "用户取消")
            }

            // The authorization code is exchanged for an access token, which starts the chain
            // token → userinfo → register.
            override fun onSuccess(code: String) {
                requestWechatToken(code)
            }
        })
    }

    // 请求微信 access token
    private fun requestWechatToken(code: String) {
        // This tip stays open across the token, userinfo and register requests. Each failure
        // branch of the chain dismisses it.
        showTip("正在登录")
        val url = String.format(
            "https://api.weixin.qq.com/sns/oauth2/access_token" +
                    "?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code
        )
        RxHttp.get(url)
            .asClass(WechatLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { wechatLoginModel -> onWechatTokenSuccess(wechatLoginModel) },
                { e -> onWechatTokenError(e) })
    }

    private fun onWechatTokenSuccess(wechatLoginModel: WechatLoginModel) {
        // The userinfo request needs the openid and access_token from the token response.
        requestWechatUserInfo(wechatLoginModel.openid, wechatLoginModel.access_token)
    }


    private fun onWechatTokenError(e: Throwable) {
        dismissTipDialog()
        showInfoTip(getTopBar(), "登录失败，请重试")
    }

    private fun requestWechatUserInfo(openId: String, accessToken: String) {
        val url = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            accessToken,
            openId
        )
        RxHttp.get(url)
            .asClass(WechatUserInfo::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { wechatUserInfo -> onWechatUserInfoSuccess(wechatUserInfo) },
                { e -> onWechatUserInfoError(e) })
    }

    private fun onWechatUserInfoSuccess(wechatUserInfo: WechatUserInfo) {
            // A null or empty errcode counts as success. The openid serves as both username and
            // password with loginType "2". For example, openid "abc" leads to register(nickname,
            // "abc", "abc", "2").
            if (wechatUserInfo.errcode == null || wechatUserInfo.errcode.length == 0) {
                register(wechatUserInfo.nickname, wechatUserInfo.openid, wechatUserInfo.openid, "2")
            } else {
                dismissTipDialog()
                showInfoTip(getTopBar(), "登录失败，请重试")
        }
    }

    private fun onWechatUserInfoError(e: Throwable) {
        dismissTipDialog()
        showInfoTip(getTopBar(), "登录失败，请重试")
    }

    /**
     * Tries silent sign-in first. When it fails, onHuaweiSilentSignInError() decides whether to
     * open the interactive authorization page.
     */
    fun startHuaweiLogin() {
        if (!findViewById<ImageView>(com.weldanor.iee.R.id.login_policy_agree).isSelected) {
            showInfoTip(getTopBar(), "请阅读并同意隐私政策和用户协议")
            return
        }
        val authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams()
        val authService = AccountAuthManager.getService(this, authParams)
        val task = authService.silentSignIn()
        // Both listeners call back into this activity, which leads to register() or the
        // interactive page.
        task.addOnSuccessListener { authAccount: AuthAccount -> onHuaweiSilentSignInSuccess(authAccount) }
        task.addOnFailureListener { e: Exception ->
            onHuaweiSilentSignInError(
                authService,
                e
            )
        }
    }

    private fun onHuaweiSilentSignInSuccess(authAccount: AuthAccount) {
        // 华为自动登录成功直接用账号登录
        loginWithHuaweiAccount(authAccount)
    }

    private fun onHuaweiSilentSignInError(
        authService: AccountAuthService,
        e: Exception
    ) {
        // 华为自动登录失败弹出授权页面
        if (e is ApiException) {
            // Failures that are not an ApiException only show a tip and open no authorization
            // page.
            val intent = authService.signInIntent
            intent.putExtra("intent.extra.isfullscreen", true) // 将授权页面设置成全屏
            mHuaweiLogin.launch(intent)
        } else {
            showInfoTip(getTopBar(), "华为账号登录失败")
        }
    }

    /**
     * Uses the same scheme as WeChat: the openId serves as both username and password, the display
     * name as nickname, and loginType is "4".
     */
    private fun loginWithHuaweiAccount(authAccount: AuthAccount) {
        showTip("正在登录")
        register(authAccount.displayName, authAccount.openId, authAccount.openId, "4")
    }

    private fun onHuaweiSignInResult(result: ActivityResult) {
        // Returns silently without a tip when the authorization page gives back no data.
        if (result.data == null) {
            return
        }
        val authAccountTask =
            AccountAuthManager.parseAuthResultFromIntent(result.data)
        if (authAccountTask.isSuccessful) {
            val authAccount = authAccountTask.result
            loginWithHuaweiAccount(authAccount)
        } else {
            val exception = authAccountTask.exception
            // The status code is converted to text by Constants.statusMessage and shown on a
            // second line under the failure text.
            val statusCode = (exception as ApiException).statusCode
            val message = unnamed.Constants.statusMessage(statusCode)
            showInfoTip(getTopBar(), "华为账号登录失败\n$message")
        }
    }

    /**
     * AndroidX requires registerForActivityResult() before the activity is STARTED, so this method
     * must run during creation. Otherwise registration throws an IllegalStateException.
     */
    fun initViews() {
        val backButton = getTopBar().addLeftBackImageButton()
        backButton.setOnClickListener(
            LoginBaseActivity.DebouncedClickListener(
                backButton,
                200,
                this
            )
        )
        getTopBar().setBackgroundAlpha(0)
        // The current value, false, is the default when the extra is missing.
        isBuy = intent.getBooleanExtra("isBuy", isBuy)

        // The Huawei button is visible only when both the config flag and the availability check
        // are true.
        findViewById<View>(com.weldanor.iee.R.id.login_huawei).visibility =
            if (unnamed.AdConfig.isHuaweiEnabled() && unnamed.HuaweiChecker.isAvailable()) View.VISIBLE else View.GONE
        mHuaweiLogin = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> onHuaweiSignInResult(result) }

        // The WeChat button is hidden when the app ID string is empty. Otherwise the app is
        // registered with the WeChat SDK.
        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            findViewById<View>(com.weldanor.iee.R.id.login_wechat).visibility = View.GONE
        } else {
            val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
        }

        mOtherLogin =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onOtherLoginResult(
                    result
                )
            }
    }

    private fun onOtherLoginResult(result: ActivityResult) {
        // Other result codes are ignored and this screen stays open.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
    /**
     * 返回按钮的防抖点击：关闭当前页面
     */
    private class DebouncedClickListener(
        private val target: View?, private val interval: Long,
        private val activity: LoginBaseActivity
    ) : View.OnClickListener {
        /**
         * Debounces the back button. With interval 200 and a last click at 1000 ms, a click at
         * 1150 gives 150, which is not greater than 200, so it is ignored. A click at 1250 gives
         * 250, so the time is recorded and the activity finishes. Checkable targets skip the
         * timing check.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime: Long = ClickTimeUtils.getLastClickTime(target)
            if (currentTime - lastClickTime > interval || target is Checkable) {
                ClickTimeUtils.setLastClickTime(target, currentTime)
                activity.finish()
            }
        }
    }

    /**
     * Hashes the password with md5Upper before sending. It is called directly or from the code 1
     * fallback of register(), and in both cases onLoginResponse() or onLoginFailure() dismisses
     * the tip dialog.
     */
    fun loginWithPassword(name: String, password: String, loginType: String) {
        val encryptedPwd = SignatureUtils.md5Upper(password)
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", unnamed.Constants.APP_ID)
            .add("username", name)
            .add("pwd", encryptedPwd)
            .add("loginType", loginType)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { result -> onLoginResponse(encryptedPwd, result) },
                { e -> onLoginFailure(e) })
    }

}

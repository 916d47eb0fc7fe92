/*
 * Runs the VIP purchase flow shared by several pay screens. At init it either reuses cached VIP
 * price packages or fetches them, stores them in vipGoodsList and picks selectedVipGoods, then
 * tells the subclass through onVipPricesReady. doPay builds an H5 order URL and launches
 * H5PayActivity through turnH5PayLauncher. An OK result refreshes the user, and the EventBus
 * handlers then close the page or call onPaySuccess. init must run first, because spUtils and
 * turnH5PayLauncher are only assigned there.
 */
package application.of.hidden.editlogo.loginAndVip.ui

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.dialog.CommonTipsDialog
import application.of.hidden.editlogo.dialog.ProgressLoadingDialog
import application.of.hidden.editlogo.loginAndVip.model.CouponModel
import application.of.hidden.editlogo.loginAndVip.model.UserEvent
import application.of.hidden.editlogo.loginAndVip.model.UserRefreshEvent
import application.of.hidden.editlogo.loginAndVip.model.VipConfigModel
import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel
import com.blankj.utilcode.util.SpanUtils
import org.greenrobot.eventbus.ThreadMode
import com.weldanor.iee.R
import unnamed.AccountManager
import unnamed.AdConfig
import unnamed.ApiConfig
import unnamed.ArithUtils
import unnamed.Constants
import rxhttp.RxHttp
import com.rxjava.rxlife.RxLife
import unnamed.SpUtils
import org.greenrobot.eventbus.Subscribe
import unnamed.ToastHelper
import unnamed.VipConfigCache

/**
 * Subclasses must supply pageType, rootView, initPayViews and onVipPricesReady; every other hook
 * defaults to a no-op or, for onBack, finish.
 */
abstract class BasePayActivity : AdActivity() {

    companion object {}

    /**
     * 2 会员页面 3弹窗会员页面 4保存页面 5弹窗活动保留价会员页面
     */
    enum class PageTypeEnum(val type: Int) {
        PAGE_TYPE_VIP(2),
        PAGE_TYPE_DIALOG_VIP(3),
        PAGE_TYPE_SAVE(4),
        PAGE_TYPE_DIALOG_RETENTION_VIP(5)
    }

    /**
     * Holds one PageTypeEnum type value, which decides whether the cache is used, whether prices
     * are fetched, how UserEvent is handled and which loading UI appears.
     */
    abstract val pageType: Int

    lateinit var spUtils: SpUtils

    var activityStartTime: Long = 0L
    /**
     * Coupons reach the order only while this is true; see doPay.
     */
    var couponEnabled: Boolean = false

    /**
     * Dialog pages (3 and 5) use ProgressLoadingDialog and ToastHelper, while the others use the
     * tip views of the base activity anchored on rootView.
     */
    val isDialogPage: Boolean
        get() = pageType == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type ||
                pageType == PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type

    var selectedVipGoods: VipGoodsModel? = null
    val vipGoodsList: ArrayList<VipGoodsModel> = ArrayList()
    /**
     * Sent as the "key" form field of the price query.
     */
    var vipPriceKey: String = Constants.APP_ID
    /**
     * Overwritten by turnH5Pay with the method the user actually chose.
     */
    var payType: String = "wxpay"

    // 支付方式开关
    var wechatAppPay = 0
    /**
     * Copied from the loaded config in applyVipConfig; 0 until then.
     */
    var aliAppPay = 0

    protected abstract val rootView: View

    var loadingDialog: ProgressLoadingDialog? = null
    /**
     * Registered in init, so calling doPay before init throws for an uninitialized lateinit.
     */
    lateinit var turnH5PayLauncher: ActivityResultLauncher<Intent>

    /**
     * coupon feeds displayed prices and countdowns, and couponForPay feeds the order; both stay
     * null unless a subclass overrides them.
     */
    open val coupon: CouponModel? get() = null
    open val couponForPay: CouponModel? get() = null

    /**
     * Subtracts the coupon price with two decimals and falls back to the original price on a parse
     * failure or an empty or negative result, e.g. "3" with a "5" coupon returns "3"; with no
     * coupon, "0" is subtracted.
     */
    fun getDiscountedPrice(originPrice: String): String {
        if (TextUtils.isEmpty(originPrice)) return ""
        val couponPrice = coupon?.price ?: "0"
        val result = try {
            ArithUtils.sub(originPrice.toDouble(), couponPrice.toDouble(), 2)
        } catch (_: Exception) {
            originPrice
        }
        return if (result == null || result.isEmpty() || result.toDouble() < 0) originPrice else result
    }

    @JvmOverloads
    fun getRemainderTime(totalDelay: Long, countType: Int, startTime: Long = coupon?.couponStartTime ?: 0L): Long {
        val startTime = if (countType == 1) activityStartTime else startTime
        val elapsed = System.currentTimeMillis() - startTime
        return when {
            elapsed < totalDelay -> totalDelay - elapsed
            else -> {
                if (countType == 1) {
                    saveStartTime("key_activity_start_time")
                } else {
                    onTimeExpired()
                }
                totalDelay
            }
        }
    }

    protected open fun onTimeExpired() {}

    /**
     * spUtils must exist before the start time is read, and the views are set up before any price
     * callback can touch them.
     */
    override fun init() {
        registerEventBus()
        spUtils = SpUtils(context, "sp_name_constant")
        activityStartTime = spUtils.getLong("key_activity_start_time", 0L)

        initPayViews()

        turnH5PayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePayResult(result)
        }

        // 尝试使用缓存的套餐数据
        val cached = VipConfigCache.get()
        // Only the dialog VIP page with a non-empty cache skips the network; applyVipConfig then
        // replaces the list again and re-saves the cache.
        if (pageType == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type && cached != null && cached.obj?.isNotEmpty() == true) {
            vipGoodsList.clear()
            vipGoodsList.addAll(cached.obj)
            applyVipConfig(cached)
            return
        }

        // The retention dialog reports ready without loading prices. The save page neither loads
        // prices nor reports ready here; the dialog VIP page without a cache loads them.
        if (pageType == PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type) {
            onVipPricesReady(10002)
        } else if (pageType == PageTypeEnum.PAGE_TYPE_VIP.type || pageType == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type) {
            getVipPriceConfig()
        }
    }

    // ==================== 子类必须实现/重写的方法 ====================

    abstract fun initPayViews()
    abstract fun onVipPricesReady(code: Int)

    protected open fun onVipGoodsUpdated() {}
    protected open fun onPaySuccess() {}
    protected open fun onConfigNotLoaded(code: Int) {}
    protected open fun onRequestError(code: Int) {}

    /** Leaving the page (back key or its close button); subclasses may hold the user first. */
    open fun onBack() {
        finish()
    }

    override fun handleBackPressed() = onBack()

    // ==================== 数据加载 ====================

    protected fun getVipPriceConfig(showLoading: Boolean = true) {
        if (showLoading) {
            dismissLoading()
            showLoadingDialog()
        }
        RxHttp.postForm("api/queryVipPriceByKey")
            .add("key", vipPriceKey)
            .add("userId", AccountManager.getInstance().getUserId())
            .add("isNewOld", 1)
            .add("bullet", "welcome_page")
            .asClass(VipConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                { result -> handleVipConfigResult(result) },
                { error -> handleVipConfigError(error) })
    }

    private fun handleVipConfigResult(result: VipConfigModel) {
        // Any code other than 200 counts as failure; loading is dismissed on both paths.
        if (result.code == 200) {
            applyVipConfig(result)
        } else {
            showRetryDialog()
            onConfigNotLoaded(10002)
        }
        dismissLoading()
    }

    private fun handleVipConfigError(error: Throwable) {
        dismissLoading()
        showRetryDialog()
        onRequestError(10002)
    }

    /**
     * An empty list only shows the retry dialog and reports nothing ready. Otherwise the loop
     * keeps the last item flagged isSelect == 1, and with none flagged the earlier selection stays
     * or the first item is used.
     */
    private fun applyVipConfig(result: VipConfigModel) {
        VipConfigCache.save(result)
        wechatAppPay = result.isWechatAppPay
        aliAppPay = result.isAliAppPay

        vipGoodsList.clear()
        vipGoodsList.addAll(result.obj)

        if (vipGoodsList.isEmpty()) {
            showRetryDialog()
        } else {
            vipGoodsList.forEachIndexed { i, item ->
                if (item.isSelect == 1) selectedVipGoods = vipGoodsList[i]
            }
            if (selectedVipGoods == null) selectedVipGoods = vipGoodsList[0]
            onVipGoodsUpdated()
            onVipPricesReady(10002)
        }
    }

    // ==================== 用户事件 ====================

    /**
     * 保存页面：已是会员或剩余次数大于0时回调 onPaySuccess
     * 其他页面：会员开通后提示并关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doUserEvent(event: UserEvent) {
        // On the save page a positive free count is enough to continue, whereas other pages need
        // VIP and then disable ads, return RESULT_OK and close.
        if (pageType == PageTypeEnum.PAGE_TYPE_SAVE.type) {
            if (AccountManager.getInstance().isVip() || AccountManager.getInstance().getFreeCount() > 0) {
                onPaySuccess()
            }
        } else {
            if (AccountManager.getInstance().isVip()) {
                Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show()
                AdConfig.adDisabled = true
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doUserRefreshEvent(event: UserRefreshEvent) {
        // Ends the loading shown by handlePayResult once the user refresh reports back.
        dismissLoading()
    }

    // ==================== 支付流程 ====================

    protected fun doPay(isWechatPay: Boolean, goods: VipGoodsModel? = selectedVipGoods, position: Int = 0) {
        // A coupon is attached only when enabled and its start time is at least 1000, so a missing
        // or zero start excludes it.
        val currentCoupon = if (couponEnabled && (couponForPay?.couponStartTime ?: 0L) >= 1000) couponForPay else null
        val payType = if (isWechatPay) "wxpay" else "alipay"
        turnH5Pay(position, payType, goods, currentCoupon)
    }

    private fun turnH5Pay(priceType: Int, payType: String, goods: VipGoodsModel?, coupon: CouponModel?) {
        this.payType = payType
        val userModel = AccountManager.getInstance().getUser()
        val appName = getString(R.string.app_name)
        val productName = "${goods?.accName}-$appName"
        val remark = "$productName-v210"

        // priceType is the position passed to doPay; without a coupon bsVipRetentionId is -1.
        val h5OrderUrl = "${ApiConfig.BASE_URL}orderApi/viewNew?code=${generateOrderCode()}&name=$productName&remark=$remark&appid=${Constants.APP_ID}&username=${userModel.username}&userid=${userModel.id}&priceType=$priceType&vipPriceId=${goods?.id}&bsVipRetentionId=${coupon?.couponId ?: -1L}&type=${payType}"

        turnH5PayLauncher.launch(H5PayActivity.createIntent(context, h5OrderUrl, payType))
    }

    private fun handlePayResult(result: ActivityResult) {
        // Only an OK result from the H5 page starts a user refresh; other results leave the page
        // as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            showLoadingDialog(type = false)
            AccountManager.getInstance().refreshUser()
        }
    }

    // ==================== 工具方法 ====================

    fun getMatchedProductPrice(): String {
        // Matches by accName rather than object identity and returns "0" when nothing matches.
        for (model in vipGoodsList) {
            if (TextUtils.equals(selectedVipGoods?.accName, model.accName)) {
                return model.productPrice
            }
        }
        return "0"
    }

    protected fun generateOrderCode(): String {
        // (9r + 1) * 1000 with r in [0, 1) gives 1000 to 9999, so a code looks like
        // millis_4821_channel.
        val random = ((9 * Math.random() + 1) * 1000).toInt()
        val channelId = getString(com.weldanor.iee.R.string.channel)
        return System.currentTimeMillis().toString() + "_" + random + "_" + channelId
    }

    protected fun saveStartTime(key: String) {
        spUtils.putLong(key, System.currentTimeMillis())
    }

    protected fun buildPriceSpan(price: String): SpannableStringBuilder {
        // Only the ¥ sign is resized, to 14 dp; the price text keeps the default style.
        return SpanUtils().append("¥").setFontSize(14, true).append(price).create()
    }

    fun showLoadingDialog(msg: String = "请稍后...", type: Boolean = false) {
        if (isDialogPage) {
            loadingDialog = ProgressLoadingDialog(context, msg, type)
            loadingDialog?.show()
        } else {
            // type true shows a plain tip, false a loading tip.
            if (type) showTip(msg) else showLoadingTip(msg)
        }
    }

    fun dismissLoading() {
        // Both kinds are dismissed because either may be showing, depending on isDialogPage.
        loadingDialog?.dismiss()
        dismissTipDialog()
    }

    fun showToastMessage(msg: String) {
        if (isDialogPage) ToastHelper.showInfo(msg) else showInfoTip(rootView, msg)
    }

    fun showMessage(msg: String) {
        if (isDialogPage) ToastHelper.showComplete(msg) else showCompleteTip(rootView, msg)
    }

    fun showRetryDialog() {
        CommonTipsDialog.showDialog(context,
            content = "会员数据加载失败",
            rightText = "重试",
            mListener = object : CommonTipsDialog.TipListener {
                // The left button closes the page, and the right one reloads prices with a loading
                // indicator.
                override fun doLeftEvent(tipDialog: CommonTipsDialog) {
                    finish()
                }

                override fun doRightEvent(tipDialog: CommonTipsDialog) {
                    getVipPriceConfig()
                }

            })
    }
}

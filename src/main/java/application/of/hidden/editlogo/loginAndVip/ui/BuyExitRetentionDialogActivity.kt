/*
 * Shows a full-screen retention offer for the one VIP product passed in the intent, with a
 * one-minute countdown, a pay-way choice and an agreement line. initPayViews fills the list,
 * builds the agreement text and starts the timer. When the timer expires it restarts if
 * payWayChosen is true and closes the page otherwise. Purchase runs from vipBtnClick to startPay,
 * which validates and then pays directly or after BuyProtocolTipDialog. Every close goes through
 * closeDialog, which stops the timer, posts EventBusBean(10001) and finishes.
 */
package application.of.hidden.editlogo.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import application.of.hidden.editlogo.activity.PrivacyActivity
import application.of.hidden.editlogo.adapter.VipBuyExitRetentionAdapter
import application.of.hidden.editlogo.dialog.BuyProtocolTipDialog
import application.of.hidden.editlogo.entity.event.EventBusBean
import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel
import com.blankj.utilcode.util.SpanUtils
import application.of.hidden.editlogo.view.CustomRadioGroup
import application.of.hidden.editlogo.view.countdowntime.CountDownTimerView

import com.weldanor.iee.R
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

import unnamed.AccountManager
import org.jetbrains.anko.startActivity
import unnamed.FastClickGuard
import org.greenrobot.eventbus.EventBus

class BuyExitRetentionDialogActivity : BasePayActivity() {
    /**
     * Set by any pay-way change or by a purchase that passes validation, and never reset to false,
     * so the countdown loops from then on.
     */
    private var payWayChosen = false
    /**
     * 60,000 ms is one minute per countdown round.
     */
    private val countDownMillis: Long = 60_000

    override fun getLayoutId(): Int = R.layout.activity_buy_exit_retention_dialog

    @SuppressLint("SetTextI18n")
    override fun initPayViews() {
        // Stretches the window to fill the screen, so the layout covers everything behind it.
        val params = window.attributes
        params.width  = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params

        // Only a VipGoodsModel extra fills the list; a null or other value leaves the list unset.
        val vipModel = intent.getSerializableExtra("param_vip_model")
        if (vipModel is VipGoodsModel) {
            setupVipList(listOf(vipModel))
        }
        setupAgreementText()
        startCountDown()

        // Any check change counts, even before a purchase is tried.
        findViewById<CustomRadioGroup>(R.id.rgPayWay).setOnCheckedChangeListener { _, _ ->
            payWayChosen = true
        }
    }

    override fun onVipPricesReady(code: Int) {
    }

    override fun createContentView(): View =
        TODO("Not yet implemented")

    override val pageType: Int get() =
        BasePayActivity.PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type

    /**
     * Back goes through closeDialog, so the timer is stopped and the event is posted.
     */
    override fun onBack() = closeDialog()
    override val rootView: View get() = findViewById<ConstraintLayout>(R.id.topBar)

    fun closeDialog() {
        findViewById<CountDownTimerView>(R.id.downTimeView).cancelDownTimer()
        // Event 10001 is posted on every close, whether by the close button, back or timeout.
        EventBus.getDefault().post(EventBusBean(10001))
        finish()
    }

    fun startPay(priceStr: String?, model: VipGoodsModel? = selectedVipGoods) {
        // Checks run in order: fast click, existing VIP, pay way, price. The first one that fails
        // shows its message and returns.
        if (FastClickGuard.isFastClick()) return
        if (AccountManager.getInstance().isVip()) {
            showToastMessage("您已经是会员了")
            return
        }
        if (!findViewById<RadioButton>(R.id.rbAlipay).isChecked &&
            !findViewById<RadioButton>(R.id.rbWechat).isChecked) {
            showToastMessage("请选择支付方式")
            return
        }
        // vipBtnClick passes "" when nothing is selected, which stops here.
        if (priceStr.isNullOrEmpty()) {
            showMessage("会员数据加载失败")
            return
        }

        // Makes a running countdown restart instead of closing once a valid purchase starts.
        payWayChosen = true

        // buyNow's selected state records agreement consent and is toggled by the first span of
        // its text. Without consent, the protocol dialog asks first, and accepting sets consent
        // and pays with the same model.
        if (findViewById<TextView>(R.id.buyNow).isSelected) {
            // The earlier check guarantees one of the two buttons is checked, so false means
            // Alipay.
            val wx = findViewById<RadioButton>(R.id.rbWechat).isChecked
            doPay(wx, model, 1)
        } else {
            BuyProtocolTipDialog.showDialog(mContext,
                object : BuyProtocolTipDialog.TipListener {
                    override fun doBuy() {
                        findViewById<TextView>(R.id.buyNow).isSelected = true
                        val wx = findViewById<RadioButton>(R.id.rbWechat).isChecked
                        doPay(wx, model, 1)
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupVipList(vipList: List<VipGoodsModel>?) {
        findViewById<RecyclerView>(R.id.rvVipConfig).layoutManager =
            LinearLayoutManager(mContext)
        val adapter = VipBuyExitRetentionAdapter()
        findViewById<RecyclerView>(R.id.rvVipConfig).adapter = adapter
        adapter.setList(vipList)

        adapter.setOnItemClickListener { _, _, position ->
            adapter.setCheckedPosition(position)
            // The selection and the button label follow the tapped row.
            selectedVipGoods = adapter.getItem(position)
            findViewById<QMUIAlphaTextView>(R.id.openVip).text =
                "立即${selectedVipGoods?.zPrice}元购买${selectedVipGoods?.accName}"
        }
        // Preselects row 0 so the button shows a price and name before any tap.
        selectedVipGoods = adapter.getItem(0)
        findViewById<QMUIAlphaTextView>(R.id.openVip).text =
            "立即${selectedVipGoods?.zPrice}元购买${selectedVipGoods?.accName}"
    }

    fun setupAgreementText() {
        val spanUtils = SpanUtils()
        // Tapping this span toggles the consent flag that startPay reads.
        spanUtils.append("我已阅读并同意").setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findViewById<TextView>(R.id.buyNow).isSelected =
                    !findViewById<TextView>(R.id.buyNow).isSelected
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(mContext,
                    R.color.orange_ECAB5E)
            }
        }).append("《购买协议》").setForegroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.white
            )
        ).setClickSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(mContext, R.color.white)
                ds.isUnderlineText = false
            }

            // This span opens PrivacyActivity and leaves consent unchanged.
            override fun onClick(view: View) {
                PrivacyActivity.start(mContext, 2)
            }
        })

        findViewById<TextView>(R.id.buyNow).text = spanUtils.create()
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the press flash.
        findViewById<TextView>(R.id.buyNow).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.buyNow).highlightColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation is set here, and finish sets the matching exit animation.
        overridePendingTransition(R.anim.down_in, R.anim.down_silent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.down_silent, R.anim.down_out)
    }

    /**
     * Each call resets the view to countDownMillis and registers the listener again, so a restart
     * after expiry begins a fresh minute.
     */
    fun startCountDown() {
        findViewById<CountDownTimerView>(R.id.downTimeView).setDownTime(countDownMillis)
        // when time runs out, restart if a pay way was chosen, otherwise close the dialog
        findViewById<CountDownTimerView>(R.id.downTimeView).setDownTimerListener {
            if (payWayChosen) {
                startCountDown()
            } else {
                closeDialog()
            }
        }
        findViewById<CountDownTimerView>(R.id.downTimeView).startDownTimer()
    }
    /**
     * Dispatches by view identity: openVip starts payment with the selected price, and ivClose
     * closes.
     */
    fun vipBtnClick(v: View) {
        if (v == findViewById<QMUIAlphaTextView>(R.id.openVip)) {
            val priceStr = selectedVipGoods?.zPrice ?: ""
            startPay(priceStr)
        } else if (v == findViewById<ImageView>(R.id.ivClose)) {
            onBack()
        }
    }

    companion object {

        /**
         * Stores the model under "param_vip_model", the key initPayViews reads; null leaves the
         * list empty.
         */
        fun start(context: Context, model: VipGoodsModel?) {
            context.startActivity<BuyExitRetentionDialogActivity>("param_vip_model" to model)
        }
    }
}

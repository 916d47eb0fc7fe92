/*
 * Shows an intro screen before password setup and extends AdActivity for ad support. Its confirm
 * button, limited to one tap per 200 ms on that view, opens SetPassActivity only when
 * AccountManager reports a VIP account. For other accounts it calls showInterstitialAd and does
 * not open the setup screen. The back button closes this screen with the same throttle.
 */
package application.of.hidden.editlogo.activity.hideset

import android.content.Intent
import android.view.View
import android.widget.Checkable
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.databinding.ActivitySetPassNoticeBinding
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout
import unnamed.AccountManager
import unnamed.getLastClickTime
import unnamed.setLastClickTime

class SetPassNoticeActivity : AdActivity() {

    private val bindingLazy = lazy {
        ActivitySetPassNoticeBinding.inflate(layoutInflater)
    }

    private val binding: ActivitySetPassNoticeBinding by bindingLazy

    override fun init() {
        // initTopBar
        val backView = binding.topBar.addLeftBackImageButton()
        backView.setOnClickListener(FinishOnClickListener(backView, 200, this))
        binding.topBar.setTitle("密码设置")

        // initAction
        binding.actionSure.setOnClickListener(StartSetPassClickListener(binding.actionSure, 200, this))

    }


    class FinishOnClickListener(private val clickedView: View, private val milliTime: Long, private val activity: SetPassNoticeActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currTime = System.currentTimeMillis()

            // With milliTime 200, a tap 150 ms after the last accepted one is ignored; Checkable
            // views bypass the check.
            if (currTime - clickedView.getLastClickTime() > milliTime || clickedView is Checkable) {
                clickedView.setLastClickTime(currTime)

                activity.finish()
            }
        }
    }


    // 处理点击事件。这是一个开始设置密码的点击事件
    class StartSetPassClickListener(private val clickedView: View, private val milliTime: Long, private val activity: SetPassNoticeActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            val currTime = System.currentTimeMillis()

            if (currTime - clickedView.getLastClickTime() > milliTime || clickedView is Checkable) {
                clickedView.setLastClickTime(currTime)

                // VIP status is queried again on every accepted tap, not cached.
                if (AccountManager.getInstance().isVip()) {
                    val intent = Intent(activity.context, SetPassActivity::class.java)
                    activity.startActivity(intent) // 设置密码
                } else {
                    // For non-VIP accounts this listener only shows the ad and never starts
                    // SetPassActivity itself.
                    activity.showInterstitialAd()
                }
            }
        }
    }
    override fun getLayoutId() = 0

    override fun createContentView(): QMUIWindowInsetLayout {
        return binding.root
    }


}

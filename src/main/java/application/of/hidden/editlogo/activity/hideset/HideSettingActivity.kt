/*
 * Shows a settings screen whose switches and radio buttons read and write flags in ConfigStore,
 * several of them gated on AccountManager's VIP status. init loads each stored value into its
 * control before attaching that control's listener. VIP users have their changes saved, while
 * other users get an ad from AdManager and nothing is stored. Which password row is visible
 * depends on whether "openpass" holds a value, and this is recomputed on HomeRefreshEvent.
 * onResume reloads three switches, and closing the screen posts HomeRefreshEvent to the default
 * EventBus.
 */
package application.of.hidden.editlogo.activity.hideset

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.Toast

import application.of.hidden.editlogo.activity.OpenHideSetWay
import application.of.hidden.editlogo.activity.box.SoftSensorEventListener
import application.of.hidden.editlogo.ad.AdActivity
import application.of.hidden.editlogo.databinding.ActivityHideSettingBinding

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout

import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountManager
import org.jetbrains.anko.startActivity
import unnamed.AdManager
import unnamed.ClickTimeUtils
import unnamed.ConfigStore
import org.greenrobot.eventbus.EventBus
import unnamed.HomeRefreshEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Extends AdActivity, which supplies showInterstitialAd and mContext used below; the content view
 * comes from the binding rather than from a layout id.
 */
class HideSettingActivity : AdActivity() {
    /**
     * The binding is inflated once, on the first read of viewBinding, and later reads reuse the
     * same instance.
     */
    private val viewBindingLazy = lazy {
        ActivityHideSettingBinding.inflate(layoutInflater)
    }
    private val viewBinding by viewBindingLazy


    /**
     * Returns 0 because the view comes from the binding through createContentView.
     */
    override fun getLayoutId() = 0

    override fun createContentView(): QMUIWindowInsetLayout = viewBinding.root

    override fun init() {


        // Values read here are captured by the listeners below and never refreshed, so later
        // comparisons are made against what was stored when init ran.
        val wanfa = ConfigStore.getBoolean("SWITCH_WANFA_TAG", false)

        val snakeisChecked = ConfigStore.getBoolean("SWITCH_SNAKE_TAG", false)

        // Registers the sensor listener when the stored flag is on, matching the switch state that
        // is set further down.
        if (snakeisChecked) {
            SoftSensorEventListener.instance.registerSensor()
        }

        viewBinding.topBar.setTitle("隐藏设置")

        val backButton = viewBinding.topBar.addLeftBackImageButton()

        backButton.setOnClickListener {
            val now = System.currentTimeMillis()
            // taps within 200 ms of the previous one are ignored, except on checkable views
            if (now - ClickTimeUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                ClickTimeUtils.setLastClickTime(backButton, now)
                finish()
            }
        }
        // A stored non-empty "openpass" means a password exists, so only the change row is shown;
        // null or "" shows only the set row.
        val openPass =
            ConfigStore.get("openpass") as String?

        if (openPass!=null && !TextUtils.isEmpty(openPass)) {
            viewBinding.setPassRl.visibility = View.GONE
            viewBinding.changePassRl.visibility = View.VISIBLE
        } else {
            viewBinding.setPassRl.visibility = View.VISIBLE
            viewBinding.changePassRl.visibility = View.GONE
        }


        viewBinding.setPassRl.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(viewBinding.setPassRl) > 200L || viewBinding.setPassRl is Checkable) {
                ClickTimeUtils.setLastClickTime(viewBinding.setPassRl, now)
                startActivity<SetPassNoticeActivity>()

            }
        }
        viewBinding.changePassRl.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(viewBinding.changePassRl) > 200L || viewBinding.changePassRl is Checkable) {
                ClickTimeUtils.setLastClickTime(viewBinding.changePassRl, now)
                // Changing the password opens NewResetPassActivity only for VIP accounts; other
                // accounts get an interstitial ad instead.
                if (AccountManager.getInstance().isVip()) {
                    startActivity(Intent(mContext, NewResetPassActivity::class.java))
                } else {
                    showInterstitialAd()
                }
            }
        }
        viewBinding.toChangeIconRl.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - ClickTimeUtils.getLastClickTime(viewBinding.toChangeIconRl) > 200L || viewBinding.toChangeIconRl is Checkable) {
                ClickTimeUtils.setLastClickTime(viewBinding.toChangeIconRl, now)
                startActivity(Intent(mContext, ChangeIconActivity::class.java))
            }
        }
        // The checked state is assigned before the listener is attached, so this initial load does
        // not trigger a save or an ad.
        viewBinding.switchWanfa.isChecked = wanfa
        viewBinding.switchWanfa.setOnCheckedChangeListener { view, isChecked ->

            if (AccountManager.getInstance().isVip()) {
                ConfigStore.put("SWITCH_WANFA_TAG", isChecked)

            } else {
                // Non-VIP changes are never stored. An ad runs only when the new state differs
                // from the value read at init: for example, stored false and switched on gives
                // true != false, so showAd runs.
                if (isChecked != wanfa) {
                    AdManager.getInstance().showAd(mContext)
                }

            }
        }
        viewBinding.switchSnake.isChecked = snakeisChecked
        viewBinding.switchSnake.setOnCheckedChangeListener { view, isChecked ->

            if (AccountManager.getInstance().isVip()) {
                // For VIP users, sensor registration follows the switch immediately, and the flag
                // is saved so that the next init registers the sensor again.
                if (isChecked) {
                    SoftSensorEventListener.instance.registerSensor()
                } else {
                    SoftSensorEventListener.instance.unregisterSensor()
                }
                ConfigStore.put("SWITCH_SNAKE_TAG", isChecked)

            } else {
                if (isChecked != snakeisChecked) {
                    AdManager.getInstance().showAd(mContext)
                }

            }
        }


        val openkf = ConfigStore.getBoolean("SWITCH_KF_TAG", false)




        viewBinding.switchEq.isChecked = (openkf)
        // This switch and switchAc save every change without any VIP check.
        viewBinding.switchEq.setOnCheckedChangeListener { view, isChecked ->
            ConfigStore.put("SWITCH_KF_TAG", isChecked)
        }


        val openac = ConfigStore.getBoolean("SWITCH_PASS_TAG", false)
        viewBinding.switchAc.isChecked = (openac)
        viewBinding.switchAc.setOnCheckedChangeListener { view, isChecked ->
            ConfigStore.put("SWITCH_PASS_TAG", isChecked)
        }


        val openset = ConfigStore.getBoolean("SWITCH_SET_TAG", false)



        viewBinding.switchSet.isChecked = openset
        viewBinding.switchSet.setOnCheckedChangeListener { view, isChecked ->
            if (AccountManager.getInstance().isVip()) {
                ConfigStore.put("SWITCH_SET_TAG", isChecked)
                // Turning this on as a VIP user shows a warning toast; turning it off shows
                // nothing.
                if (isChecked) {
                    Toast.makeText(mContext, "注意，您已隐藏设置打开按钮，请通过其他方式进入", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                if (isChecked != openset) {
                    AdManager.getInstance().showAd(mContext)
                }

            }
        }
        // Unset or unrecognised values fall back to APP, and the fallback is written back, so
        // after this block the store holds either the APK or the APP name.
        val openWay:String? =
            ConfigStore.get("Open_Hide_Set_Way") as String?

        if (openWay== OpenHideSetWay.APK.name){
            viewBinding.checkApk.isChecked = true
        }else if (openWay== OpenHideSetWay.APP.name){
            viewBinding.checkApp.isChecked = true
        }else{
            viewBinding.checkApp.isChecked = true
            ConfigStore.put("Open_Hide_Set_Way", OpenHideSetWay.APP.name)
        }

        // Only the two known radio ids are persisted; any other checkedId is just logged.
        viewBinding.setRadioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            Log.e("radioGroup", "" + checkedId)

            if (checkedId == viewBinding.checkApk.id){

                ConfigStore.put("Open_Hide_Set_Way", OpenHideSetWay.APK.name)
            }else if (checkedId == viewBinding.checkApp.id){

                ConfigStore.put("Open_Hide_Set_Way", OpenHideSetWay.APP.name)
            }
        }
    }

    /**
     * Runs on the main thread for each HomeRefreshEvent and recomputes which password row is
     * visible, using the same rule as init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HomeRefreshEvent) {
        val openPass = ConfigStore.get("openpass") as String?

        if (openPass!=null && !TextUtils.isEmpty(openPass)) {
            viewBinding.setPassRl.visibility = View.GONE
            viewBinding.changePassRl.visibility = View.VISIBLE
        } else {
            viewBinding.setPassRl.visibility = View.VISIBLE
            viewBinding.changePassRl.visibility = View.GONE
        }
    }

    /**
     * Reloads three switches from ConfigStore each time the screen returns; assigning isChecked
     * runs the listeners from init whenever the value actually changes.
     */
    override fun onResume() {
        super.onResume()
        val snakeisChecked = ConfigStore.getBoolean("SWITCH_SNAKE_TAG", false)
        viewBinding.switchSnake.isChecked = snakeisChecked
        val openset = ConfigStore.getBoolean("SWITCH_SET_TAG", false)
        viewBinding.switchSet.isChecked = openset
        val wanfa = ConfigStore.getBoolean("SWITCH_WANFA_TAG", false)
        viewBinding.switchWanfa.isChecked = wanfa
    }

    /**
     * Posts HomeRefreshEvent on the default EventBus so that subscribed screens can update their
     * state after this one closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(HomeRefreshEvent())
    }
}

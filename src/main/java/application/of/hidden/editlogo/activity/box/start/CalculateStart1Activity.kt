/*
 * Works as a splash entry screen: the system splash is held until a start-up coroutine clears
 * keepSplashVisible, after which the first onResume calls checkPrivacy. Either a false return from
 * showPrivacy or a PrivacyClickListener button leads to goToLauncher or finish. init reads
 * mSplashScreen, so onPreInit has to run first.
 */
package application.of.hidden.editlogo.activity.box.start

import android.view.View

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.ViewModelProvider

import application.of.hidden.editlogo.App
import application.of.hidden.editlogo.activity.LauncherActivity
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.entity.box.InjectionUtil
import application.of.hidden.editlogo.entity.box.ListViewModel
import application.of.hidden.editlogo.view.PrivacyDialog

import com.weldanor.iee.R
import com.umeng.commonsdk.UMConfigure

import java.util.concurrent.atomic.AtomicBoolean

import org.jetbrains.anko.startActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CalculateStart1Activity : BaseActivity() {
    private lateinit var mSplashScreen: SplashScreen
    override fun onPreInit() {
        super.onPreInit()
        mSplashScreen = installSplashScreen()
    }



    private var ready = false

    fun checkPrivacy(splashScreenViewProvider: SplashScreenViewProvider? = null) {
        // If showPrivacy returns false, the splash view is removed when one was passed and the
        // launcher is opened directly; if it returns true, the listener's buttons take over.
        // onResume passes no provider, so no removal happens on that path.
        if (!PrivacyDialog.showPrivacy(this,
                PrivacyClickListener(
                    splashScreenViewProvider,
                    this
                )
            )
        ) {
            if (splashScreenViewProvider != null) {
                splashScreenViewProvider.remove()
            }
            goToLauncher()
        }
    }

    fun goToLauncher() {
        // Submits the policy grant as true to UMConfigure; reached from the direct path and from
        // the positive button.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        startActivity<LauncherActivity>()
        finish()
        // Zero enter and exit animations after finish keep the switch to LauncherActivity free of
        // a transition.
        overridePendingTransition(0, 0)
    }

    // 用于控制闪屏持续显示状态
    private val keepSplashVisible = AtomicBoolean(true)

    override fun init() {
        // 设置闪屏持续显示条件（可以根据需要动态修改）
        mSplashScreen.setKeepOnScreenCondition {
            keepSplashVisible.get() // 根据变量控制是否继续显示闪屏
        }

        mCoroutineScope = CoroutineScope(Job().plus(Dispatchers.Main))
        mCoroutineScope.launch(Dispatchers.Main.immediate) {
            ready = true
            // compareAndSet changes the flag only from true to false, so the splash condition
            // releases once and is not re-armed.
            keepSplashVisible.compareAndSet(true, false)
        }

        ViewModelProvider(this, InjectionUtil.INSTANCE.listFactory)[ListViewModel::class.java].previewInstalledList()
    }

    lateinit var mCoroutineScope: CoroutineScope


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's Job so nothing launched in init runs after the activity is gone.
        mCoroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The start-up coroutine has already run (it starts on Main.immediate), so the first
        // resume shows the dialog; the flag is then cleared so it is shown once, not again on
        // each return to this screen.
        if (ready) {
            ready = false
            checkPrivacy()
        }
    }

    override fun createContentView(): View {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start;
    }

    /**
     * Each button removes the splash view if one was supplied; the negative one then just
     * finishes, while the positive one dismisses the dialog and goes on to the launcher.
     */
    class PrivacyClickListener(
        private val splashScreenViewProvider: SplashScreenViewProvider?,
        private val activity: CalculateStart1Activity
    ) : PrivacyDialog.OnClickBottomListener {

        override fun onNegtiveClick() {
            splashScreenViewProvider?.remove()
            // Leaving through finish alone skips goToLauncher, so no policy grant is submitted.
            activity.finish()
        }

        override fun onPositiveClick(dialog: PrivacyDialog) {
            dialog.dismiss()
            splashScreenViewProvider?.remove()
            activity.goToLauncher()
        }
    }
}

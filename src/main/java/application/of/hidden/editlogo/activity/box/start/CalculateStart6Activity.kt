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
import unnamed.ActivityLauncher
import unnamed.CoroutineLauncher.launch
import unnamed.CoroutineScopeHolder
import unnamed.DispatcherProvider
import unnamed.JobFactory
import unnamed.ScopeFactory
import unnamed.ScopeFactory.cancel

/**
 * Splash entry screen that waits for its coroutine to run, then shows the privacy dialog on resume
 * and forwards to LauncherActivity.
 */
class CalculateStart6Activity : BaseActivity() {

    private lateinit var splashScreen: SplashScreen
    private lateinit var coroutineScope: CoroutineScopeHolder
    private val keepSplashVisible = AtomicBoolean(true)
    private var ready = false

    override fun onPreInit() {
        super.onPreInit()
        // Set here so the lateinit is assigned before init() reads it; the splash library expects
        // installation before content is shown.
        splashScreen = installSplashScreen()
    }

    override fun getContentView(): View {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        // The splash stays up while this is true, and the flag only ever goes from true to false.
        splashScreen.setKeepVisibleCondition { keepSplashVisible.get() }

        coroutineScope = ScopeFactory.create(JobFactory.newJob().plus(DispatcherProvider.scopeDispatcher()))
        // Lets the splash screen go away once the scope has started running
        coroutineScope.launch(DispatcherProvider.launchDispatcher()) {
            // Set before releasing the splash, so a resume after this point shows the privacy
            // dialog.
            ready = true
            keepSplashVisible.compareAndSet(true, false)
        }

        val listViewModel = ViewModelProvider(this, InjectionUtil.listFactory)[ListViewModel::class.java]
        listViewModel.previewInstalledList()
    }

    override fun onResume() {
        super.onResume()
        // A resume before the coroutine has run skips the dialog, which then only appears on a
        // later resume.
        if (ready) checkPrivacy()
    }

    /**
     * Every call here passes no provider, so each provider?.remove() does nothing.
     */
    private fun checkPrivacy(provider: SplashScreenViewProvider? = null) {
        val showed = PrivacyDialog.showPrivacy(
            this@CalculateStart6Activity,
            object : PrivacyDialog.OnClickBottomListener {
                override fun onPositiveClick(dialog: PrivacyDialog) {
                    dialog.dismiss()
                    provider?.remove()
                    goToLauncher()
                }

                override fun onNegtiveClick() {
                    provider?.remove()
                    finish()
                }
            }
        )
        // No dialog shown is treated as already accepted, so the user goes straight on.
        if (!showed) {
            provider?.remove()
            goToLauncher()
        }
    }

    private fun goToLauncher() {
        // Reports the grant as true before leaving.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        ActivityLauncher.start(this, LauncherActivity::class.java)
        finish()
        // Zero animation ids drop the transition between this screen and the launcher.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the splash coroutine with the activity; this relies on init() having assigned the
        // scope.
        coroutineScope.cancel()
    }

}

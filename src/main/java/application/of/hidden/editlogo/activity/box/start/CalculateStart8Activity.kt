/*
 * Puts a splash screen and a single privacy prompt in front of LauncherActivity. The splash is
 * installed in onPreInit and read in init, so onPreInit has to run first for the lateinit field to
 * be set. A coroutine on Main.immediate sets ready and lets the splash go. The first onResume that
 * sees ready shows the dialog. Acceptance, or no dialog being shown, reports consent and starts
 * the launcher; refusal only finishes.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class CalculateStart8Activity : BaseActivity() {

    private lateinit var splashScreen: SplashScreen
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Keeps the splash visible while true; the coroutine sets it to false once.
     */
    private val keepSplashVisible = AtomicBoolean(true)
    /**
     * Set by the coroutine and cleared in onResume, so the dialog shows once; both run on the main
     * thread.
     */
    private var ready = false

    override fun onPreInit() {
        super.onPreInit()
        splashScreen = installSplashScreen()
    }

    override fun createContentView(): View {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        // The splash library keeps evaluating this lambda and hides the splash when it returns
        // false.
        splashScreen.setKeepOnScreenCondition { keepSplashVisible.get() }

        // Main dispatcher with its own Job, cancelled in onDestroy.
        coroutineScope = CoroutineScope(Job().plus(Dispatchers.Main))
        // Lets the splash screen go away once the scope has started running
        coroutineScope.launch(Dispatchers.Main.immediate) {
            ready = true
            // compareAndSet changes only true to false, so a repeat call is harmless.
            keepSplashVisible.compareAndSet(true, false)
        }

        // The ViewModel is tied to this activity through the InjectionUtil factory; its return
        // value goes unused here.
        val listViewModel = ViewModelProvider(this, InjectionUtil.INSTANCE.listFactory)[ListViewModel::class.java]
        listViewModel.previewInstalledList()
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

    /**
     * A non-null provider is removed on every path before the activity moves on.
     */
    private fun checkPrivacy(provider: SplashScreenViewProvider? = null) {
        val showed = PrivacyDialog.showPrivacy(
            this@CalculateStart8Activity,
            object : PrivacyDialog.OnClickBottomListener {
                override fun onPositiveClick(dialog: PrivacyDialog) {
                    dialog.dismiss()
                    provider?.remove()
                    goToLauncher()
                }

                // Refusal only finishes this activity; it reports nothing to UMConfigure.
                override fun onNegtiveClick() {
                    provider?.remove()
                    finish()
                }
            }
        )
        // A false result from showPrivacy skips waiting for a click and goes on to the launcher.
        if (!showed) {
            provider?.remove()
            goToLauncher()
        }
    }

    private fun goToLauncher() {
        // Consent is sent to UMConfigure before LauncherActivity is started.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        startActivity<LauncherActivity>()
        finish()
        // Called after finish with zeros for both animations, so the swap has no transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

}

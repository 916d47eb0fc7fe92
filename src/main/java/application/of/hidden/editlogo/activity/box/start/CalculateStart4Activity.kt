/*
 * Keeps a splash screen up during start-up, then on the first resume offers the privacy dialog.
 * After consent, or when no dialog is shown, it reports the grant to UMConfigure and opens
 * LauncherActivity. onPreInit must install the splash before init registers its condition and
 * launches the coroutine that sets ready and keepVisible. PrivacyListener routes the user's answer
 * back into enterApp or finish.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class CalculateStart4Activity : BaseActivity() {

    private var ready = false
    /**
     * Assigned in onPreInit and read in init; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var splashScreen: SplashScreen
    /**
     * Created in init; onDestroy cancels it, so destroying the activity before init has run would
     * throw.
     */
    private lateinit var coroutineScope: CoroutineScope
    // Keeps the splash screen on screen until the start-up coroutine has run
    private val keepVisible: AtomicBoolean = AtomicBoolean(true)


    override fun getLayoutId() = R.layout.activity_start

    override fun onPreInit() {
        super.onPreInit()
        splashScreen = installSplashScreen()
    }

    override fun createContentView(): View? {
        TODO("Not yet implemented")
    }

    override fun init() {
        // The splash stays up while this returns true, so it drops once the coroutine below flips
        // keepVisible to false.
        splashScreen.setKeepOnScreenCondition {
            keepVisible.get()
        }
        coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        coroutineScope.launch(Dispatchers.Main.immediate) {
            ready = true
            keepVisible.compareAndSet(true, false)
        }
        val viewModel = ViewModelProvider(this, InjectionUtil.INSTANCE.listFactory)[ListViewModel::class.java]
        viewModel.previewInstalledList()
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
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

    private fun checkPrivacy(provider: SplashScreenViewProvider? = null) {
        // A false result means no dialog was shown, so the app is entered at once; otherwise
        // PrivacyListener finishes the flow when the user answers.
        if (!PrivacyDialog.showPrivacy(this, PrivacyListener(provider, this))) {
            provider?.remove()
            enterApp()
        }
    }

    private fun enterApp() {
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        startActivity<LauncherActivity>()
        finish()
        // Passing 0, 0 removes the switch animation to the launcher.
        overridePendingTransition(0, 0)
    }

    private class PrivacyListener(
        private val provider: SplashScreenViewProvider?,
        private val activity: CalculateStart4Activity
    ) : PrivacyDialog.OnClickBottomListener {
        /**
         * Declining closes the screen without reporting consent or opening the launcher.
         */
        override fun onNegtiveClick() {
            provider?.remove()
            activity.finish()
        }

        override fun onPositiveClick(dialog: PrivacyDialog) {
            dialog.dismiss()
            provider?.remove()
            activity.enterApp()
        }
    }

}

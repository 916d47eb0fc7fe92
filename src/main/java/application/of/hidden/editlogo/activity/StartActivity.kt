/*
 * Holds the system splash screen until a start-up coroutine clears a flag, then shows the privacy
 * dialog on the first resume only. If showPrivacy returns false, it reports consent to UMConfigure
 * and opens LauncherActivity. Declining closes this screen, and accepting marks a restart and
 * relaunches the app. The coroutine scope is cancelled in onDestroy.
 */
package application.of.hidden.editlogo.activity

import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import application.of.hidden.editlogo.App
import application.of.hidden.editlogo.base.BaseActivity
import application.of.hidden.editlogo.view.PrivacyDialog
import com.blankj.utilcode.util.AppUtils
import com.weldanor.iee.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class StartActivity : BaseActivity() {

    /**
     * Assigned in onPreInit and read in init, so onPreInit must run first or the lateinit access
     * throws.
     */
    private lateinit var mSplashScreen: SplashScreen
    private lateinit var mCoroutineScope: CoroutineScope
    /**
     * Set by the start-up coroutine and consumed by onResume, which clears it so the dialog
     * appears once.
     */
    private var pendingPrivacyCheck: Boolean = false
    /**
     * The keep-on-screen condition reads this flag. It starts true, so the splash stays up until
     * the coroutine sets it to false.
     */
    private val keepSplashVisible = AtomicBoolean(true)
    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun createContentView(): View {
        TODO("Not yet implemented")
    }

    override fun onPreInit() {
        super.onPreInit()
        mSplashScreen = installSplashScreen()
    }

    private fun showPrivacyPolicy(provider: SplashScreenViewProvider? = null) {
        // Only a false return takes the direct route to the launcher; otherwise the listener
        // callbacks decide what happens next.
        if (!PrivacyDialog.showPrivacy(
                this,
                object : PrivacyDialog.OnClickBottomListener {
                    override fun onNegtiveClick() {
                        provider?.remove()
                        finish()
                    }

                    override fun onPositiveClick(dialog: PrivacyDialog) {
                        dialog.dismiss()
                        // The restart mark is set before the confirmation dialog, so it is already
                        // recorded when relaunchApp runs.
                        App.markRestart()
                        QMUIDialog.MessageDialogBuilder(this@StartActivity)
                            .setTitle("请重启应用才能生效")
                            .setMessage("初始化成功")
                            .addAction("确定") { dialog, index ->
                                dialog.dismiss()
                                // The true argument asks AppUtils to kill the current process as
                                // well as relaunch.
                                AppUtils.relaunchApp(true)
                            }
                            .show()
                    }
                }
            )
        ) {
            provider?.remove()
            startLauncherAndFinish()
        }
    }

    private fun startLauncherAndFinish() {
        // Consent is reported as granted only on the path where showPrivacy returned false.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        this@StartActivity.startActivity<LauncherActivity>()
        finish()
        // The zero transition is applied after finish so the switch to the launcher shows no
        // animation.
        overridePendingTransition(0, 0)
    }

    override fun init() {
        mSplashScreen.setKeepOnScreenCondition { keepSplashVisible.get() }
        // A plain Job parent means cancelling this scope in onDestroy also cancels its launched
        // child.
        mCoroutineScope =
            CoroutineScope(Job() + Dispatchers.Main)
        mCoroutineScope
            .launch(
                Dispatchers.Main.immediate
            ) {
                // Runs at once, inside init, so the first resume already sees the flag.
                pendingPrivacyCheck = true
                // compareAndSet switches the flag only from true, which lets the splash condition
                // release the splash screen.
                keepSplashVisible.compareAndSet(
                    true,
                    false
                )
            }

    }

    override fun onDestroy() {
        super.onDestroy()
        mCoroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The start-up coroutine has already run (it starts on Main.immediate), so the first
        // resume shows the dialog; the flag is then cleared so it is shown once, not again on
        // each return to this screen.
        if (pendingPrivacyCheck) {
            pendingPrivacyCheck = false
            showPrivacyPolicy()
        }
    }
}

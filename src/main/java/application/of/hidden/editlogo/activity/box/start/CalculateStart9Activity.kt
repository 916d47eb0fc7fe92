/*
 * Runs the start screen: it holds the system splash until its start-up coroutine runs, then on the
 * first resume asks PrivacyDialog whether consent is needed, and either moves on to
 * LauncherActivity or finishes. installSplashScreen runs in onPreInit so splashScreen is set
 * before init adds the keep-on-screen condition. init also creates the coroutine scope that
 * onDestroy cancels and starts the ListViewModel preview. privacyPending carries the hand-off from
 * init to onResume.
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class CalculateStart9Activity : BaseActivity() {

    /**
     * Read by the splash keep-on-screen condition, so the splash stays while this is true;
     * compareAndSet clears it only once.
     */
    private val keepSplashVisible = AtomicBoolean(true)
    private lateinit var splashScreen: SplashScreen
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Set by the start-up coroutine and consumed by the first onResume that finds it true.
     */
    private var privacyPending: Boolean = false

    override fun onPreInit() {
        super.onPreInit()
        splashScreen = installSplashScreen()
    }

    override fun createContentView(): View {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    /**
     * showPrivacy returning false means no dialog is shown, so the launcher opens at once;
     * otherwise PrivacyClickListener decides. The provider defaults to null, as in the call from
     * onResume.
     */
    private fun checkPrivacy(splashScreenViewProvider: SplashScreenViewProvider? = null) {
        if (PrivacyDialog.showPrivacy(
                this,
                PrivacyClickListener(splashScreenViewProvider, this)
            ).not()
        ) {
            splashScreenViewProvider?.remove()
            launchLauncher()
        }
    }

    /**
     * Reports a granted policy result to UMConfigure, opens LauncherActivity, then finishes this
     * screen with no transition animation.
     */
    private fun launchLauncher() {
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        startActivity<LauncherActivity>()
        finish()
        overridePendingTransition(0, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun init() {
        splashScreen.setKeepOnScreenCondition {
            keepSplashVisible.get()
        }
        // SupervisorJob keeps one failing child from cancelling the others, and Main is the
        // default dispatcher for work launched here.
        coroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
        val scope = coroutineScope
        // Release the splash screen once the background work has been scheduled
        scope.launch(Dispatchers.Main.immediate) {
            // Runs at once on the main thread, inside init, so the first onResume sees it.
            privacyPending = true
            keepSplashVisible.compareAndSet(true, false)
        }
        // Gets the ListViewModel through the InjectionUtil factory and starts its installed-list
        // preview while the splash is handled.
        val listViewModel = ViewModelProvider(this,InjectionUtil.INSTANCE.listFactory).get(ListViewModel::class.java)
        listViewModel.previewInstalledList()
    }

    override fun onResume() {
        super.onResume()
        // The start-up coroutine has already run (it starts on Main.immediate), so the first
        // resume shows the dialog; the flag is then cleared so it is shown once, not again on
        // each return to this screen.
        if (privacyPending) {
            privacyPending = false
            checkPrivacy()
        }
    }
    /**
     * Keeps a reference to the activity so the dialog buttons can reach launchLauncher and finish.
     * Both buttons remove the provider when it is set.
     */
    private class PrivacyClickListener(
        private val provider: SplashScreenViewProvider?,
        private val activity: CalculateStart9Activity
    ) : PrivacyDialog.OnClickBottomListener {

        override fun onPositiveClick(dialog: PrivacyDialog) {
            dialog.dismiss()
            provider?.remove()
            activity.launchLauncher()
        }

        /**
         * Declining finishes this activity without opening LauncherActivity or reporting a grant.
         */
        override fun onNegtiveClick() {
            provider?.remove()
            activity.finish()
        }
    }
}

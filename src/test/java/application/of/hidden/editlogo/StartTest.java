/*
 * Drives the app's start under Robolectric: each test builds the launcher activity the manifest
 * names, then reads the consent dialog it shows, the answers given to it, and what they store.
 * Consent lives in the "LuckyPrivacy" shared preferences as a "first" flag and a "version" string,
 * and agreeing also sets an "isRestart" flag in the MMKV store "app". Tests seed those preferences
 * before launching to choose a path. A restart is seen only through the ShadowRelaunch flag, and
 * the last test calls App's attachBaseContext directly after marking a restart.
 */
package application.of.hidden.editlogo;

import static application.of.hidden.editlogo.AppTestSupport.showingDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import application.of.hidden.editlogo.activity.LauncherActivity;
import application.of.hidden.editlogo.activity.StartActivity;
import application.of.hidden.editlogo.view.PrivacyDialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.weldanor.iee.R;
import com.zenvolix.lib.FCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: App set-up, the consent dialog over the splash, its two answers, and a start
 * after consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.ShadowRelaunch.class, instrumentedPackages = "com.blankj.utilcode.util")
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both flags are static and can outlive a test in the same sandbox, so they are reset
        // here; otherwise one test's relaunch or policy grant could satisfy another test's
        // assertion.
        AppTestSupport.ShadowRelaunch.relaunched = false;
        UMConfigure.policyGranted = false;
    }

    private ActivityController<StartActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher is no longer StartActivity, before any consent
        // flow is checked.
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup();
    }

    @Test
    public void firstStartShowsConsentOverTheSplashOnce() {
        ActivityController<StartActivity> controller = launch();
        assertTrue(showingDialog() instanceof PrivacyDialog);
        // getShownDialogs counts every dialog shown so far, so a count of 1 proves the resume did
        // not show the consent dialog a second time.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeClosesTheApp() {
        ActivityController<StartActivity> controller = launch();
        AppTestSupport.click(showingDialog(), R.id.negtive);
        assertTrue(controller.get().isFinishing());
        // NoAnswer ignores both buttons. After a disagree, showPrivacy is expected to return true,
        // the same answer it gives when consent has not been stored.
        assertTrue(PrivacyDialog.showPrivacy(app, new NoAnswer()));
    }

    @Test
    public void agreeStoresConsentAndAsksForARestart() {
        ActivityController<StartActivity> controller = launch();
        AppTestSupport.click(showingDialog(), R.id.positive);

        // "first" defaults to true when absent, so reading false proves the agree wrote it.
        assertFalse(app.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));
        assertTrue(MMKV.mmkvWithID("app").decodeBool("isRestart", false));
        Dialog restart = showingDialog();
        assertTrue(restart instanceof QMUIDialog);
        // Agreeing does not close the splash; the restart dialog waits over it until answered.
        assertFalse(controller.get().isFinishing());

        AppTestSupport.clickText(restart, "确定");
        assertTrue(AppTestSupport.ShadowRelaunch.relaunched);
    }

    @Test
    public void startAfterConsentGoesToTheLauncher() {
        // Consent given for "2.1.0" is accepted, while "2.0.0" in the next test brings the dialog
        // back, so the stored version is compared, not just the flag.
        app.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit()
                .putBoolean("first", false).putString("version", "2.1.0").commit();
        ActivityController<StartActivity> controller = launch();

        // No consent dialog here: the splash starts LauncherActivity, finishes itself and grants
        // the policy.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        assertTrue(UMConfigure.policyGranted);
    }

    @Test
    public void consentGivenForAnOlderVersionIsAskedAgain() {
        app.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit()
                .putBoolean("first", false).putString("version", "2.0.0").commit();
        launch();
        assertTrue(showingDialog() instanceof PrivacyDialog);
    }

    @Test
    public void restartMarkerStartsTheEngine() {
        // With the restart marker set, a fresh App's attachBaseContext is expected to make
        // installPackageAsUser succeed for user 0 and to record the package under the
        // "fcore_user_0" preferences.
        App.markRestart();
        new App().attachBaseContext(app);
        assertTrue(FCore.get().installPackageAsUser(app.getPackageName(), 0).success);
        assertTrue(app.getSharedPreferences("fcore_user_0", Context.MODE_PRIVATE).contains(app.getPackageName()));
    }

    private static final class NoAnswer implements PrivacyDialog.OnClickBottomListener {
        @Override
        public void onPositiveClick(PrivacyDialog dialog) {
        }

        @Override
        public void onNegtiveClick() {
        }
    }
}

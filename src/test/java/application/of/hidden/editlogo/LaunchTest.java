/*
 * Checks what happens from launch to the main screen: LauncherActivity reads the server's ad
 * config into the static AdConfig and Constants fields and then starts MainActivity,
 * MainActivity.launch picks the first screen from the stored password and disguise keys, and
 * MainActivity shows two tabs and runs the version check. Because those fields are static, setUp
 * sets ads back on, with no splash id and the default umeng id. tearDown stops any server a test
 * started. Several results arrive off the main thread, so the tests wait with AppTestSupport.await
 * instead of asserting straight away.
 */
package application.of.hidden.editlogo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import application.of.hidden.editlogo.activity.LauncherActivity;
import application.of.hidden.editlogo.activity.MainActivity;
import application.of.hidden.editlogo.activity.PassOpenActivity;
import application.of.hidden.editlogo.activity.box.CalculateActivity;
import application.of.hidden.editlogo.fragment.HomeFragment;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.ui.MineFragment;
import application.of.hidden.editlogo.util.CheckVersionUtils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.weldanor.iee.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import server.ApiServer;
import unnamed.AccountManager;
import unnamed.AdConfig;
import unnamed.ApiConfig;
import unnamed.ConfigStore;
import unnamed.Constants;

/**
 * The launch splash with the server's ad config, the routing to the main screen, the main
 * screen's tabs and its update check.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() {
        // These are static fields, so without this reset a value written by one test would still
        // hold in the next.
        AdConfig.adDisabled = false;
        AdConfig.setSplashCodeId("");
        Constants.umengId = Constants.umengAppKey;
    }

    @After
    public void tearDown() {
        // Only tests that started a server have one to stop.
        if (server != null) {
            server.stop();
        }
        // The system property is cleared so that it does not carry into the next test.
        System.clearProperty(ApiServer.DATA_PROPERTY);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Waits until the app has started some activity and returns its class name; the launcher's
     * move to main comes after an asynchronous config request.
     */
    private String awaitStarted() {
        Intent[] next = new Intent[1];
        AppTestSupport.await(() -> (next[0] = nextStarted()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void adConfigFromTheServerIsAppliedOnTheWayToMain() {
        server = AppTestSupport.startServer();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The splash container must exist after setup.
        assertNotNull(launcher.mSplashContainer);
        assertEquals(MainActivity.class.getName(), awaitStarted());
        // These values come from the local server's default config, so the test shows it was
        // fetched and applied before main was started.
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertEquals("iee-local-umeng-huawei", Constants.umengId);
        assertFalse(AdConfig.adDisabled);
        assertFalse(AdConfig.splashHidden);
    }

    @Test
    public void theChannelsReviewVersionOrCloseAdTurnsAdsOff() throws Exception {
        // Each pair is a find-and-replace on the server data. The first sets the channel's review
        // version to 2.1.0, the version the about screen shows; the second sets closeAd to 1.
        // Either one must turn ads off.
        String[][] edits = {{"\"huawei\": \"2.0.0\"", "\"huawei\": \"2.1.0\""}, {"\"closeAd\": 0", "\"closeAd\": 1"}};
        for (String[] edit : edits) {
            server = AppTestSupport.startServerWith(edit);
            Robolectric.buildActivity(LauncherActivity.class).setup();
            assertEquals(MainActivity.class.getName(), awaitStarted());
            assertTrue(edit[1], AdConfig.adDisabled);
            // The flag is reset and the server stopped between edits, so the second case does not
            // pass on what the first left behind.
            AdConfig.adDisabled = false;
            server.stop();
        }
    }

    @Test
    public void aServerThatIsDownStillLeadsToMain() throws Exception {
        // Pointing at a local port where the test does not start any server makes every request
        // fail. Launch must still reach main, with ads off.
        ApiConfig.BASE_URL = "http://localhost:9/";
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), awaitStarted());
        assertTrue(AdConfig.adDisabled);

        // Main's update check and, for a user, the Mine tab's price request fail without a crash.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Failures of the background requests would reach this handler, and collecting them lets
        // the test assert that none happened.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            User user = new User();
            user.setId("1");
            user.setUsername("13800000000");
            // A saved user makes the Mine tab request prices.
            AccountManager.getInstance().saveUser(user);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
            // Idles the main looper every 20 ms for two seconds, so failed responses arriving in
            // that time are delivered on the main thread.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(getMainLooper()).idle();
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void routingFollowsPasswordAndDisguise() {
        // With nothing stored, launch goes straight to main; a password sends it to the gate, and
        // a from_class naming StartActivity sends it to the calculator.
        MainActivity.launch(app);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        ConfigStore.put("openpass", "1234");
        MainActivity.launch(app);
        assertEquals(PassOpenActivity.class.getName(), nextStarted().getComponent().getClassName());
        ConfigStore.put("from_class", "application.of.hidden.editlogo.activity.StartActivity");
        MainActivity.launch(app);
        assertEquals(CalculateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsTheTwoTabsOverTheirPages() {
        server = AppTestSupport.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertTrue(fragment(main, 0) instanceof HomeFragment);
        tabs.selectTab(1);
        // The second page is created when its tab is selected, so the test waits until it exists
        // and is resumed.
        AppTestSupport.await(() -> fragment(main, 1) != null && fragment(main, 1).isResumed());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(fragment(main, 1) instanceof MineFragment);
    }

    private static Fragment fragment(MainActivity main, int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments with a view count, and position is inferred from type: a HomeFragment
            // is 0 and any other fragment is 1.
            if (f.getView() != null && position == (f instanceof HomeFragment ? 0 : 1)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void updateDialogOnlyForANewerVersionAndForcedWhenTheServerSaysSo() throws Exception {
        server = AppTestSupport.startServer();
        Robolectric.buildActivity(MainActivity.class).setup();
        int[] code = new int[1];
        // The callback receives the server's versionCode; 0 stays in the array until it is called,
        // so await can tell.
        CheckVersionUtils.INSTANCE.checkAppVersion(c -> {
            code[0] = c;
            return Unit.INSTANCE;
        });
        AppTestSupport.await(() -> code[0] != 0);
        // With the default server data the callback gets 201, and no update dialog is shown.
        assertEquals(201, code[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.stop();

        // Raising the server's versionCode to 220 makes an update available, and isRenew 1 makes
        // it forced: the dialog cannot be cancelled.
        server = AppTestSupport.startServerWith("\"versionCode\": 210", "\"versionCode\": 220", "\"isRenew\": 0", "\"isRenew\": 1");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}

/*
 * Robolectric tests that drive the box feature through the real MainActivity and its Home tab,
 * with the replacement server and FCore set up fresh for each test. Each test opens MainActivity,
 * finds its HomeFragment, clicks views, reads the activities the app starts from the shadow queues
 * and hands results back with receiveResult. AppTestSupport.await pumps the main looper until
 * background work shows up in the UI. The fields main and request are shared between helpers, so
 * openHome must run before clickForResult or openAppList. The Picker provider and tinyApk supply a
 * real APK for the file-picker path.
 */
package application.of.hidden.editlogo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.activity.APKGuideActivity;
import application.of.hidden.editlogo.activity.AdLoadingActivity;
import application.of.hidden.editlogo.activity.FankuiActivity;
import application.of.hidden.editlogo.activity.MainActivity;
import application.of.hidden.editlogo.activity.box.AppListActivity;
import application.of.hidden.editlogo.activity.hideset.GuideActivity;
import application.of.hidden.editlogo.activity.hideset.HideSettingActivity;
import application.of.hidden.editlogo.entity.box.AppInfo;
import application.of.hidden.editlogo.fragment.HomeFragment;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.ui.LoginPasswordActivity;

import com.weldanor.iee.R;
import com.zenvolix.lib.FCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import unnamed.AccountManager;
import unnamed.ConfigStore;

/**
 * The box, as a user runs it from the main screen's Home tab: add an installed app or an APK,
 * launch and delete a clone, the fixed tiles, the home refresh and the APK guide.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxTest {

    /**
     * One application instance backs the package manager shadow, the content resolver and the
     * started-activity queue that the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private MainActivity main;
    /**
     * Kept from the for-result launch so the same intent can be passed back to receiveResult when
     * the result is delivered.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        // startServer also sets ApiConfig.BASE_URL, so the app talks to this fresh server on a
        // free port.
        server = AppTestSupport.startServer();
        // FCore must be initialised before tests install clones or ask isInstalled.
        FCore.get().init(app);
        hostApp("com.android.chrome", "Chrome");
        hostApp("com.qiyi.video", "爱奇艺");
        hostApp("com.tencent.mm", "微信");
        // Twelve 美团 apps put twelve children in one group, which
        // appListGroupsByPinyinAndMarksAddedApps checks as M12.
        for (int i = 1; i <= 12; i++) {
            hostApp("com.eg.meituan" + i, "美团" + i);
        }
        // Marks the APK guide as already seen so openHome starts no APKGuideActivity;
        // apkGuideShowsUntilSkipped clears it.
        ConfigStore.put("isGuideApk", true);
    }

    @After
    public void tearDown() {
        // Each setUp starts a new server, so each test must stop its own.
        server.stop();
    }

    /** An app installed on the host, with a launcher activity. */
    private void hostApp(String pkg, String label) {
        // Registers the package and a MAIN/LAUNCHER filter on its activity, so queries for
        // launchable apps on the host find it.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // A non-localized label gives the app name without needing resources.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // addIntentFilterForActivity declares a checked exception, rethrown here as a test
        // failure.
        try {
            pm.addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves a user through AccountManager; without it the feedback tile leads to the login screen
     * instead.
     */
    private static void logIn() {
        User user = new User();
        user.setId("1");
        user.setUsername("13800000000");
        AccountManager.getInstance().saveUser(user);
    }

    /** The main screen on its Home tab. */
    private HomeFragment openHome() {
        // setup runs create, start and resume, so the Home fragment is attached by the time the
        // fragments are scanned.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no Home tab");
    }

    private List<String> tiles(HomeFragment home) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : home.getHomeItems()) {
            names.add(info.getName());
        }
        return names;
    }

    /** The shown row of the list that holds this text, once it is laid out. */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the found row back out.
        View[] row = new View[1];
        AppTestSupport.await(() -> {
            // The loop stops at the first child holding the text; await retries until the list has
            // laid out that row.
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                row[0] = found.isEmpty() ? null : list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Returns whichever of the two add-result texts the showing dialog holds, or null when no
     * dialog or neither text is shown.
     */
    private static String tipText() {
        Dialog tip = AppTestSupport.showingDialog();
        if (tip == null) {
            return null;
        }
        ArrayList<View> found = new ArrayList<>();
        for (String text : new String[]{"添加成功", "添加失败"}) {
            tip.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /**
     * Idling runs the click's posted work so the launch is recorded before it is read.
     */
    private ShadowActivity.IntentForResult clickForResult(int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private AppListActivity openAppList() {
        request = clickForResult(R.id.to_add_app);
        assertEquals(AppListActivity.class.getName(), request.intent.getComponent().getClassName());
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, request.intent).setup().get();
        // The host's apps are grouped off the main thread: A, C, M and W.
        AppTestSupport.await(() -> list.getGroupedApps().size() == 4);
        return list;
    }

    @Test
    public void addAnInstalledAppFromTheList() {
        logIn();
        HomeFragment home = openHome();
        AppListActivity list = openAppList();
        // Clicking a row not yet added finishes the list with a result.
        row(list.findViewById(R.id.app_recycler), "爱奇艺").performClick();
        assertTrue(list.isFinishing());

        // Delivers the list's result intent to main as its activity result, which starts the add.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        AppTestSupport.await(() -> "添加成功".equals(tipText()));
        AppTestSupport.await(() -> tiles(home).contains("爱奇艺"));
        assertTrue(FCore.get().isInstalled("com.qiyi.video", 0));
        assertNotNull(home.getHomeItems().get(3).getIcon());
    }

    @Test
    public void appListGroupsByPinyinAndMarksAddedApps() {
        logIn();
        // Installing 爱奇艺 as a clone first makes its row show 已添加.
        FCore.get().installPackageAsUser("com.qiyi.video", 0);
        openHome();
        AppListActivity list = openAppList();
        List<String> groups = new ArrayList<>();
        list.getGroupedApps().forEach(g -> groups.add(g.headerTitle + g.children.size()));
        // Each entry is header plus child count: A for 爱奇艺, C for Chrome, M for the twelve 美团
        // apps, W for 微信.
        assertEquals(List.of("A1", "C1", "M12", "W1"), groups);
        RecyclerView rows = list.findViewById(R.id.app_recycler);
        View added = row(rows, "爱奇艺");
        assertEquals("已添加", ((TextView) added.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("添加", ((TextView) row(rows, "Chrome").findViewById(R.id.tv_size)).getText().toString());
        // An already added row does not finish the list.
        added.performClick();
        assertFalse(list.isFinishing());
    }

    @Test
    public void sideIndexJumpsToTheGroupHeader() {
        logIn();
        openHome();
        AppListActivity list = openAppList();
        View bar = list.findViewById(R.id.side_bar);
        long now = SystemClock.uptimeMillis();
        // The middle of the bar is the 14th of its 27 letters, M.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        RecyclerView rows = list.findViewById(R.id.app_recycler);
        // Gives the jump to the M header time to scroll the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // A header, 爱奇艺, C header, Chrome, then the M header.
        assertEquals(4, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The host's document picker: serves one file under a content:// uri. */
    public static class Picker extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query reads its name.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single _display_name row lets the app name its copy after the picked file, checked
            // later as select_file/tiny.apk.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "application/vnd.android.package-archive";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small APK built with aapt: package com.eg.tiny, label Tiny. */
    private static File tinyApk() throws Exception {
        // A temporary directory holds both the manifest and the built package.
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.eg.tiny\"><application android:label=\"Tiny\"/></manifest>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "tiny.apk");
        // aapt must be on the path, and the framework resources given with -I resolve the android:
        // attributes in the manifest.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // A non-zero exit of aapt fails the test here.
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    @Test
    public void addAnApkFromTheFilePicker() throws Exception {
        logIn();
        HomeFragment home = openHome();
        request = clickForResult(R.id.to_add_apk);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // A cancelled pick must show the 添加失败 tip.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("添加失败", tipText());
        // Waiting for that tip to close keeps tipText from reading the old dialog after the second
        // pick.
        AppTestSupport.await(() -> AppTestSupport.showingDialog() == null);

        Picker.file = tinyApk();
        // The provider takes the same authority as the picked uri, so queries on that uri reach
        // Picker.
        Robolectric.setupContentProvider(Picker.class, "com.android.providers.downloads.documents");
        request = clickForResult(R.id.to_add_apk);
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A42");
        // Picker does not serve file contents, so the resolver shadow supplies the APK bytes when
        // the app opens the uri.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(Picker.file));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppTestSupport.await(() -> "添加成功".equals(tipText()));
        AppTestSupport.await(() -> tiles(home).contains("Tiny"));
        assertTrue(new File(app.getCacheDir(), "select_file/tiny.apk").isFile());
    }

    @Test
    public void tapOnACloneLaunchesItAfterTheLoadingScreen() {
        logIn();
        // A clone installed beforehand makes the Home grid show a 微信 tile.
        FCore.get().installPackageAsUser("com.tencent.mm", 0);
        HomeFragment home = openHome();
        AppTestSupport.await(() -> tiles(home).contains("微信"));
        row(main.findViewById(R.id.home_recy), "微信").performClick();
        // Tapping the tile shows a dialog; its action button confirms the launch.
        AppTestSupport.click(AppTestSupport.showingDialog(), R.id.action);

        Intent loading = shadowOf(app).getNextStartedActivity();
        assertEquals(AdLoadingActivity.class.getName(), loading.getComponent().getClassName());
        ActivityController<AdLoadingActivity> controller = Robolectric.buildActivity(AdLoadingActivity.class, loading).setup();
        assertEquals("[微信]正在载入中，请稍后......",
                ((TextView) controller.get().findViewById(R.id.launch_name)).getText().toString());
        Intent[] started = new Intent[1];
        // Polls the started-activity queue until the loading screen starts the clone's own
        // launcher activity.
        AppTestSupport.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", started[0].getComponent().getPackageName());
        // Pausing the loading screen must finish it.
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void longPressOnACloneDeletesIt() {
        logIn();
        FCore.get().installPackageAsUser("com.tencent.mm", 0);
        HomeFragment home = openHome();
        AppTestSupport.await(() -> tiles(home).contains("微信"));
        RecyclerView grid = main.findViewById(R.id.home_recy);
        row(grid, "微信").performLongClick();
        // Confirms the delete in the dialog that the long press showed.
        AppTestSupport.click(AppTestSupport.showingDialog(), R.id.action);

        assertFalse(FCore.get().isInstalled("com.tencent.mm", 0));
        assertFalse(tiles(home).contains("微信"));
        // Idling lets the grid lay out again after the tile is removed, leaving three children.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void fixedTilesOpenGuideSettingsAndFeedbackAfterLogIn() throws Exception {
        openHome();
        RecyclerView grid = main.findViewById(R.id.home_recy);
        // Each fixed tile paired with the activity it should start; logged out, feedback leads to
        // the login screen.
        String[][] tiles = {{"玩法说明", GuideActivity.class.getName()}, {"设置", HideSettingActivity.class.getName()},
                {"反馈中心", LoginPasswordActivity.class.getName()}};
        for (String[] tile : tiles) {
            row(grid, tile[0]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(tile[1], next.getComponent().getClassName());
            // Building each started activity checks that it creates and resumes with the intent
            // the tile sent.
            Robolectric.buildActivity(Class.forName(tile[1]).asSubclass(Activity.class), next).setup();
        }
        // Once logged in, the same tile opens the feedback screen.
        logIn();
        row(grid, "反馈中心").performClick();
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FankuiActivity.class.getName(), feedback.getComponent().getClassName());
        Robolectric.buildActivity(FankuiActivity.class, feedback).setup();
    }

    @Test
    public void leavingHideSettingsRefreshesTheHomeTiles() {
        HomeFragment home = openHome();
        assertTrue(tiles(home).contains("玩法说明"));
        ActivityController<HideSettingActivity> settings = Robolectric.buildActivity(HideSettingActivity.class).setup();
        // The flag is set while settings are open; destroying them makes Home reload and drop the
        // 玩法说明 tile.
        ConfigStore.put("SWITCH_WANFA_TAG", true);
        settings.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertFalse(tiles(home).contains("玩法说明"));
    }

    @Test
    public void apkGuideShowsUntilSkipped() {
        // Clearing the flag makes the Home tab start the guide.
        ConfigStore.put("isGuideApk", null);
        openHome();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(APKGuideActivity.class.getName(), guide.getComponent().getClassName());
        APKGuideActivity activity = Robolectric.buildActivity(APKGuideActivity.class, guide).setup().get();
        // Next moves the pager to page 1 and selects the matching indicator dot.
        activity.findViewById(R.id.next_layout).performClick();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.guide_pager)).getCurrentItem());
        assertTrue(activity.pointAdapter.getItem(1).getSelect());
        // Skipping finishes the guide and stores isGuideApk as true.
        activity.findViewById(R.id.jump_image).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ConfigStore.getBoolean("isGuideApk", false));

        // With the flag stored, opening Home again starts no activity.
        openHome();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

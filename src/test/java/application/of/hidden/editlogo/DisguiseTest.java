/*
 * Drives the app's calculator disguise and its hiding features through Robolectric. A local
 * ApiServer is started before each test and stopped after it, so account and order calls have
 * somewhere to go. Tests reach screens either directly with start or the way the app routes them:
 * nextStarted pops the activity the app asked for, and follow builds it with that same intent.
 * becomeVip turns the saved account into a paying one, and several tests run one action before and
 * after it to show the VIP gate. ConfigStore keys set by a test decide routing and which hidden
 * options are on.
 */
package application.of.hidden.editlogo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.activity.LauncherActivity;
import application.of.hidden.editlogo.activity.MainActivity;
import application.of.hidden.editlogo.activity.OpenPassNoticeActivity;
import application.of.hidden.editlogo.activity.PassOpenActivity;
import application.of.hidden.editlogo.activity.StartActivity;
import application.of.hidden.editlogo.activity.box.CalculateActivity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart3Activity;
import application.of.hidden.editlogo.activity.hideset.ChangeIconActivity;
import application.of.hidden.editlogo.activity.hideset.GuideActivity;
import application.of.hidden.editlogo.activity.hideset.HideSettingActivity;
import application.of.hidden.editlogo.activity.hideset.NewResetPassActivity;
import application.of.hidden.editlogo.activity.hideset.SetPassActivity;
import application.of.hidden.editlogo.activity.hideset.SetPassNoticeActivity;
import application.of.hidden.editlogo.fragment.HomeFragment;
import application.of.hidden.editlogo.loginAndVip.model.ApiModel;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.ui.LoginPasswordActivity;

import com.app.hubert.guide.core.GuideLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.weldanor.iee.R;
import com.zenvolix.lib.FCore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ApiServer;
import unnamed.AccountManager;
import unnamed.ConfigStore;
import unnamed.Constants;
import unnamed.HomeRefreshEvent;
import unnamed.SignatureUtils;

/**
 * The disguise: calculator, password gate, set and change password, launcher icon, hide
 * settings, shake to quit and the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.ShadowRelaunch.class, instrumentedPackages = "com.blankj.utilcode.util")
public class DisguiseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Counts HomeRefreshEvent posts received by onHomeRefresh; it only moves while this test
     * object is registered on the default EventBus.
     */
    private int refreshes;

    @Before
    public void setUp() {
        // Each test gets a fresh server, and tearDown stops it again, so orders and accounts
        // created by becomeVip do not leak into the next test.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs up through the server, buys permanent VIP (paid by the test) and refreshes the account. */
    private void becomeVip() throws IOException {
        OkHttpClient http = new OkHttpClient();
        // The same upper-case MD5 is both sent to the server and later stored on the user, so the
        // saved account and the server agree on the password.
        String pwd = SignatureUtils.md5Upper("secret");
        FormBody form = new FormBody.Builder().add("appid", Constants.APP_ID).add("username", "13800000007")
                .add("pwd", pwd).add("loginType", "1").build();
        // Registration must run before the order, because the order is placed for this username
        // and refreshUser needs a saved user to refresh.
        try (Response r = http.newCall(new Request.Builder().url(server.baseUrl() + "api/doRegisterOnNew").post(form).build()).execute()) {
            User user = new Gson().fromJson(r.body().string(), ApiModel.class).getObj();
            // The password is set on the saved user with the hash that was sent.
            user.setPassword(pwd);
            AccountManager.getInstance().saveUser(user);
        }
        // Order code T7 is the key that markOrderPaid uses below; vipPriceId 103 is the price the
        // test buys.
        String order = "orderApi/viewNew?code=T7&appid=" + Constants.APP_ID + "&username=13800000007&vipPriceId=103";
        http.newCall(new Request.Builder().url(server.baseUrl() + order).build()).execute().close();
        // Payment is marked on the server before refreshUser, so the refreshed account already
        // carries the VIP state.
        server.markOrderPaid("T7");
        AccountManager.getInstance().refreshUser();
        // The refresh completes off the calling thread, so the test waits until isVip turns true
        // instead of asserting it at once.
        AppTestSupport.await(() -> AccountManager.getInstance().isVip());
    }

    /**
     * setup() runs the full create, start and resume sequence, so the returned activity is resumed
     * with its views laid out.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private String nextStarted() {
        // Each call removes one intent from Robolectric's queue of started activities; it returns
        // null when the app started nothing since the last call.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Starts the activity the app asked for last, as the host would. */
    private Activity follow() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        // The class is loaded from the started intent's component name, and the same intent is
        // passed to buildActivity so its extras reach the new screen.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A user's tap, a moment after the last one (the screens drop taps within 200 ms). */
    private static void tap(View view) throws InterruptedException {
        // Ten milliseconds of margin beyond the 200 ms window keeps a tap from being dropped as a
        // repeat of the previous one; idling the main looper afterwards runs any posted work
        // before the test asserts.
        Thread.sleep(210);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The id names a container whose first child is the EditText; idling afterwards lets text
     * watchers act, which is how the password gate reacts without a button.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    private static View key(CalculateActivity calc, String label) {
        // The lookup only works if an Item built from the label equals the adapter's item for that
        // key. A label that is not on the keypad gives position -1 and no view holder.
        int position = calc.getAdapter().getData().indexOf(new CalculateActivity.Item(label));
        return calc.getViewBinding().buttonRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Keys are pressed with no pause between them, and the result is the preview line text2 after
     * the last key.
     */
    private static String press(CalculateActivity calc, String... labels) {
        for (String label : labels) {
            key(calc, label).performClick();
        }
        return calc.getViewBinding().text2.getText().toString();
    }

    private static boolean guideShown(Activity activity) {
        // The guide counts as shown when a GuideLayout is the topmost child of the content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1) instanceof GuideLayout;
    }

    private CalculateActivity calculator() throws Exception {
        // With a password stored and from_class naming StartActivity, MainActivity.launch routes
        // to the calculator instead of the main screen, as routingFollowsPasswordAndDisguise in
        // LaunchTest checks.
        ConfigStore.put("openpass", "12+3");
        ConfigStore.put("from_class", StartActivity.class.getName());
        MainActivity.launch(app);
        CalculateActivity calc = (CalculateActivity) follow();
        // This idle lets the calculator finish posted work such as showing its guide before the
        // tests look at it.
        shadowOf(getMainLooper()).idle();
        return calc;
    }

    @Test
    public void calculatorKeypadGuideAndLongPresses() throws Exception {
        CalculateActivity calc = calculator();
        List<String> labels = new ArrayList<>();
        calc.getAdapter().getData().forEach(item -> labels.add(item.getText()));
        // Twenty keys in four columns give five rows, with the exit key in the bottom-left corner.
        assertEquals(Arrays.asList("AC", "←", "%", "/", "7", "8", "9", "*", "4", "5", "6", "-", "1", "2", "3", "+",
                "退出", "0", ".", "="), labels);
        // On the first visit the guide overlay is shown.
        assertTrue(guideShown(calc));

        // With neither switch stored, long presses on AC and = must start nothing.
        key(calc, "AC").performLongClick();
        key(calc, "=").performLongClick();
        assertNull(nextStarted());
        // SWITCH_PASS_TAG enables the reset shortcut on AC, and SWITCH_KF_TAG enables the support
        // shortcut on =.
        ConfigStore.put("SWITCH_PASS_TAG", true);
        ConfigStore.put("SWITCH_KF_TAG", true);
        key(calc, "AC").performLongClick();
        assertEquals(NewResetPassActivity.class.getName(), nextStarted());
        key(calc, "=").performLongClick();
        // With no signed-in user, the support shortcut leads to login first.
        assertEquals(LoginPasswordActivity.class.getName(), nextStarted());
        becomeVip();
        key(calc, "=").performLongClick();
        shadowOf(getMainLooper()).idle();
        ArrayList<View> chat = new ArrayList<>();
        // The toast's view is searched for the text rather than read with getTextOfLatestToast,
        // which suggests the toast uses a custom layout.
        ShadowToast.getLatestToast().getView().findViewsWithText(chat, "在线客服暂不可用", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, chat.size());

        key(calc, "退出").performClick();
        assertTrue(calc.isFinishing());
        // A second calculator opened after exiting shows no guide, so the guide appears only once.
        CalculateActivity again = calculator();
        assertFalse(guideShown(again));
    }

    @Test
    public void calculatorKeepsPrecedenceInPreviewAndResult() throws Exception {
        CalculateActivity calc = calculator();
        // Precedence: 2+3*4 is 2+12, giving 14 in the live preview before = is pressed.
        assertEquals("=14", press(calc, "2", "+", "3", "*", "4"));
        assertEquals("=14", press(calc, "="));
        // After = the result line is drawn at 50 px.
        assertEquals(50f, calc.getViewBinding().text2.getTextSize(), 0.1f);
        assertEquals("=-191", press(calc, "AC", "9", "-", "8", "/", "4", "%"));
        // The preview is 10/4 = 2.5, so the trailing - and * add nothing to the value shown.
        assertEquals("=2.5", press(calc, "AC", "1", "0", "/", "4", "-", "*"));
        // A leading dot reads as 0.5, so 2*.5 gives 1.
        assertEquals("=1", press(calc, "AC", "2", "*", ".", "5"));
        // The second dot in 1.5.5 is ignored, which leaves 1.55.
        assertEquals("=1.55", press(calc, "AC", "1", ".", "5", ".", "5"));
    }

    @Test
    public void calculatorOpensMainOnlyForThePasswordTypedFromAClearStart() throws Exception {
        CalculateActivity calc = calculator();
        // The keys spell 512+3, which contains the password 12+3 but is not equal to it, so
        // nothing is opened.
        press(calc, "5", "1", "2", "+", "3");
        assertNull(nextStarted());
        // After AC clears the input, 12+3 typed alone matches the stored password; main opens and
        // the calculator finishes.
        press(calc, "AC", "1", "2", "+", "3");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(calc.isFinishing());
    }

    @Test
    public void passwordGateOpensMainOnlyForTheRightPassword() {
        ConfigStore.put("openpass", "1234");
        PassOpenActivity gate = start(PassOpenActivity.class);
        // There is no submit button; the gate checks the password as the text changes, which is
        // why type idles the looper.
        type(gate, R.id.pass, "4321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        type(gate, R.id.pass, "1234");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void setPasswordIsForVipAndLeadsToTheGate() throws Exception {
        HideSettingActivity hide = start(HideSettingActivity.class);
        tap(hide.findViewById(R.id.set_pass_rl));
        Activity notice = follow();
        assertTrue(notice instanceof SetPassNoticeActivity);
        // Before becoming VIP, confirming the notice starts nothing.
        tap(notice.findViewById(R.id.action_sure));
        assertNull(nextStarted());

        becomeVip();
        tap(notice.findViewById(R.id.action_sure));
        Activity set = follow();
        assertTrue(set instanceof SetPassActivity);
        // Both fields must match; passwordChecksSayWhatIsWrong covers the cases where they do not.
        type(set, R.id.pass1, "1234");
        type(set, R.id.pass2, "1234");
        tap(set.findViewById(R.id.action));
        Activity shown = follow();
        assertTrue(shown instanceof OpenPassNoticeActivity);
        assertEquals("您的密码是：1234", ((TextView) shown.findViewById(R.id.pass_tv)).getText().toString());
        tap(shown.findViewById(R.id.sure_but));
        // The confirm button relaunches the app, seen through the ShadowRelaunch flag, and from
        // then on launch routes to the password gate.
        assertTrue(AppTestSupport.ShadowRelaunch.relaunched);
        MainActivity.launch(app);
        assertEquals(PassOpenActivity.class.getName(), nextStarted());
    }

    @Test
    public void passwordChecksSayWhatIsWrong() throws Exception {
        SetPassActivity set = start(SetPassActivity.class);
        // Each case is pass1, pass2 and the expected toast: empty input, a letter mixed in, and
        // two entries that differ.
        String[][] setCases = {{"", "", "密码不能为空"}, {"12a4", "12a4", "密码只能包含数字或加减乘除"},
                {"1234", "1235", "两次密码输入不一致"}};
        for (String[] c : setCases) {
            type(set, R.id.pass1, c[0]);
            type(set, R.id.pass2, c[1]);
            tap(set.findViewById(R.id.action));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A stored password makes the reset screen check the old one first.
        ConfigStore.put("openpass", "1234");
        NewResetPassActivity reset = start(NewResetPassActivity.class);
        // Each case is the old password, new, repeat and expected toast. The checks run in that
        // order, so one wrong old password stops the rest, and a three-digit new password is
        // rejected for its length.
        String[][] resetCases = {{"", "", "", "请输入原始密码"}, {"4321", "", "", "原始密码错误"},
                {"1234", "", "5678", "请输入密码"}, {"1234", "5678", "5679", "两次输入不一致"},
                {"1234", "5a78", "5a78", "密码只能包含数字或加减乘除"}, {"1234", "567", "567", "密码长度不对"}};
        for (String[] c : resetCases) {
            type(reset, R.id.pass, c[0]);
            type(reset, R.id.pass1, c[1]);
            type(reset, R.id.pass2, c[2]);
            tap(reset.findViewById(R.id.action_sure));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected attempts changed the stored password or left the screen.
        assertEquals("1234", ConfigStore.get("openpass"));
        assertNull(nextStarted());
    }

    @Test
    public void changePasswordIsForVipAndTheOldOneNoLongerOpens() throws Exception {
        ConfigStore.put("openpass", "1234");
        HideSettingActivity hide = start(HideSettingActivity.class);
        // Once a password exists, the set-password row is hidden and only the change row is
        // offered.
        assertEquals(View.GONE, hide.findViewById(R.id.set_pass_rl).getVisibility());
        tap(hide.findViewById(R.id.change_pass_rl));
        assertNull(nextStarted());

        becomeVip();
        tap(hide.findViewById(R.id.change_pass_rl));
        Activity reset = follow();
        assertTrue(reset instanceof NewResetPassActivity);
        type(reset, R.id.pass, "1234");
        // The new password may contain operators, here 5-6*, which is what lets it be typed on the
        // calculator.
        type(reset, R.id.pass1, "5-6*");
        type(reset, R.id.pass2, "5-6*");
        tap(reset.findViewById(R.id.action_sure));
        assertTrue(follow() instanceof OpenPassNoticeActivity);
        assertEquals("5-6*", ConfigStore.get("openpass"));

        PassOpenActivity gate = start(PassOpenActivity.class);
        // The old password 1234 is now refused and only 5-6* opens main.
        type(gate, R.id.pass, "1234");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(gate, R.id.pass, "5-6*");
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    private int state(Class<?> entry) {
        // Reads the package manager's enabled state for one activity of this app, the switch that
        // decides which entry shows on the launcher.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, entry.getName()));
    }

    @Test
    public void launcherIconSwitchesToACalculatorEntryThatLeadsToTheCalculator() throws Exception {
        ConfigStore.put("openpass", "1234");
        ChangeIconActivity icons = start(ChangeIconActivity.class);
        RecyclerView grid = icons.findViewById(R.id.launch_recy);
        // Ten icons are offered, and position 2 is selected before confirming.
        assertEquals(10, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        tap(icons.findViewById(R.id.sure_rl));
        // Without VIP, confirming changes no component state and stores no to_class.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(StartActivity.class));
        assertNull(ConfigStore.get("to_class"));

        becomeVip();
        tap(icons.findViewById(R.id.sure_rl));
        // With VIP the default entry StartActivity is disabled and the chosen calculator entry
        // enabled, and its class is kept under to_class.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(StartActivity.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(CalculateStart3Activity.class));
        assertEquals(CalculateStart3Activity.class.getName(), ConfigStore.get("to_class"));
        AppTestSupport.clickText(AppTestSupport.showingDialog(), "确定");
        assertTrue(icons.isFinishing());

        // The launch intent now resolves to the calculator entry, since StartActivity is disabled.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CalculateStart3Activity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(CalculateStart3Activity.class, launcher).setup();
        // The entry shows a dialog, and confirming it goes to LauncherActivity, which starts the
        // calculator later; hence the wait for a started activity.
        AppTestSupport.click(AppTestSupport.showingDialog(), R.id.positive);
        assertTrue(follow() instanceof LauncherActivity);
        String[] next = new String[1];
        AppTestSupport.await(() -> (next[0] = nextStarted()) != null);
        assertEquals(CalculateActivity.class.getName(), next[0]);
        // Every offered icon's entry activity forwards to LauncherActivity, not only the one
        // chosen.
        for (ChangeIconActivity.Item item : icons.getIconItems()) {
            Robolectric.buildActivity(Class.forName(item.getTo_class()).asSubclass(Activity.class)).setup();
            assertEquals(LauncherActivity.class.getName(), nextStarted());
        }

        ChangeIconActivity again = start(ChangeIconActivity.class);
        // Tapping the default icon re-enables StartActivity and disables the calculator entry; a
        // second tap finds it already default and only shows a toast.
        tap(again.findViewById(R.id.im_icon_nor));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(StartActivity.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(CalculateStart3Activity.class));
        tap(again.findViewById(R.id.im_icon_nor));
        assertEquals("当前为默认图标", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs on the posting thread while the test is registered; it counts, and does not check, what
     * the event carries.
     */
    @Subscribe
    public void onHomeRefresh(HomeRefreshEvent event) {
        refreshes++;
    }

    @Test
    public void hideSettingsStoreTheirKeysVipOnesRevertForOthersAndHomeFollows() throws Exception {
        ActivityController<HideSettingActivity> controller = Robolectric.buildActivity(HideSettingActivity.class).setup();
        HideSettingActivity hide = controller.get();
        // The hide-settings entry starts out as the APP way.
        assertEquals("APP", ConfigStore.get("Open_Hide_Set_Way"));
        // These taps are made before becoming VIP: two switches are for VIP and flip back unsaved,
        // two are stored as true, and check_apk changes the entry way to APK.
        for (int id : new int[] {R.id.switch_wanfa, R.id.switch_set, R.id.switch_eq, R.id.switch_ac, R.id.check_apk}) {
            tap(hide.findViewById(id));
        }
        assertNull(ConfigStore.get("SWITCH_WANFA_TAG"));
        assertNull(ConfigStore.get("SWITCH_SET_TAG"));
        assertEquals(true, ConfigStore.get("SWITCH_KF_TAG"));
        assertEquals(true, ConfigStore.get("SWITCH_PASS_TAG"));
        assertEquals("APK", ConfigStore.get("Open_Hide_Set_Way"));
        // After pause and resume the VIP switch is still unchecked, so the revert is also shown in
        // the view, not only in storage.
        controller.pause().resume();
        assertFalse(((Checkable) hide.findViewById(R.id.switch_wanfa)).isChecked());

        becomeVip();
        tap(hide.findViewById(R.id.switch_wanfa));
        tap(hide.findViewById(R.id.switch_set));
        assertEquals(true, ConfigStore.get("SWITCH_WANFA_TAG"));
        assertEquals(true, ConfigStore.get("SWITCH_SET_TAG"));
        // Registration covers only the destroy sequence, so exactly one HomeRefreshEvent is posted
        // while the settings screen closes.
        EventBus.getDefault().register(this);
        controller.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        assertEquals(1, refreshes);

        MainActivity main = start(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<String> tiles = new ArrayList<>();
        home.getHomeItems().forEach(item -> tiles.add(item.getName()));
        // With the support switch on, the feedback tile comes first; with the wanfa and set
        // switches on, the settings and guide tiles are gone.
        assertEquals("反馈中心", tiles.get(0));
        assertFalse(tiles.contains("设置") || tiles.contains("玩法说明"));
        // With the APK way stored, a long press on the add-apk tile opens the hide settings.
        assertTrue(home.getBinding().addApkLayout.performLongClick());
        assertEquals(HideSettingActivity.class.getName(), nextStarted());
    }

    @Test
    public void aShakeWithTheSwitchOnStopsTheClonesAndExits() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric provides no accelerometer unless one is added, and the shake listener needs
        // one to register.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        PackageInfo clone = new PackageInfo();
        clone.packageName = "com.tencent.mm";
        // The package is installed in the shadow package manager and in FCore, so there is a clone
        // for the shake to stop.
        shadowOf(app.getPackageManager()).installPackage(clone);
        FCore.get().init(app);
        assertTrue(FCore.get().installPackageAsUser("com.tencent.mm", 0).success);

        becomeVip();
        HideSettingActivity hide = start(HideSettingActivity.class);
        tap(hide.findViewById(R.id.switch_snake));
        assertEquals(true, ConfigStore.get("SWITCH_SNAKE_TAG"));
        // The previous manager is restored in finally, so the JVM's exit handling is back to
        // normal for later tests.
        SecurityManager previous = System.getSecurityManager();
        int[] exitStatus = {-1};
        // Every permission check is allowed except exit, which records the status and throws, so
        // System.exit can be observed without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // One reading with a large y component is sent to every registered listener; the app's
            // shake handling is expected to end in System.exit.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {3f, 16f, 9.8f}).build());
            // fail throws an AssertionError, not a SecurityException, so it is not caught below
            // and fails the test when no exit was attempted.
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(hide.isFinishing());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow returns the package last passed to
        // killBackgroundProcesses, which shows the clone was stopped.
        assertEquals("com.tencent.mm", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void guideShowsItsFourTabs() {
        GuideActivity guide = start(GuideActivity.class);
        CommonTabLayout tabs = guide.findViewById(R.id.tabType);
        TextView info = guide.findViewById(R.id.info_tv);
        // The guide has four tabs and opens on the first one's text.
        assertEquals(4, tabs.getTabCount());
        assertTrue(info.getText().toString().startsWith("如何实现应用双开"));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Clicking the third tab view inside the tab layout's first child switches the text to
        // that tab's steps.
        assertTrue(info.getText().toString().startsWith("1.设置密码"));
    }
}

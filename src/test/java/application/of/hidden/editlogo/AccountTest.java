/*
 * Robolectric tests that drive the account screens end to end against a local ApiServer. setUp
 * starts the server and subscribes the Events counter to EventBus; tearDown stops the server,
 * unsubscribes and clears the Huawei test account. Helpers create accounts through the same form
 * API the app posts to, save them into the shared AccountManager singleton, pay VIP orders, type
 * into fields and click with a pause. Assertions then read the started intents, the showing
 * dialog's text, toasts and event counts. Each test uses its own usernames.
 */
package application.of.hidden.editlogo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.activity.AboutUsActivity;
import application.of.hidden.editlogo.activity.MainActivity;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.activity.UserInfoCollectActivity;
import application.of.hidden.editlogo.loginAndVip.model.ApiModel;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.model.UserEvent;
import application.of.hidden.editlogo.loginAndVip.model.UserRefreshEvent;
import application.of.hidden.editlogo.loginAndVip.ui.ChangePasswordActivity;
import application.of.hidden.editlogo.loginAndVip.ui.LoginIndexActivity;
import application.of.hidden.editlogo.loginAndVip.ui.LoginPasswordActivity;
import application.of.hidden.editlogo.loginAndVip.ui.MineFragment;
import application.of.hidden.editlogo.loginAndVip.ui.RegisterActivity;
import application.of.hidden.editlogo.loginAndVip.ui.UserActivity;
import application.of.hidden.editlogo.loginAndVip.ui.VipCenterActivity;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.weldanor.iee.R;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import server.ApiServer;
import unnamed.AccountManager;
import unnamed.Constants;
import unnamed.LoginManager;
import unnamed.NoticeSettings;
import unnamed.SignatureUtils;

/**
 * Accounts against the replacement server: the Mine tab, the login entry, password login,
 * register, the WeChat and Huawei hand-offs, user info, password change, logout, delete account
 * and AccountManager's refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application; its shadow records every activity intent that gets started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One singleton shared by every test and not reset between tests here.
     */
    private final AccountManager accounts = AccountManager.getInstance();
    private final Events events = new Events();
    /**
     * A fresh server for each test, started in setUp.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().unregister(events);
        // The Huawei sign-in test sets a test account; clearing it here keeps later tests from
        // signing in with it.
        AccountAuthManager.setTestAccount(null);
    }

    /**
     * Sends appid plus name/value pairs taken two at a time, e.g. post(path, "a", "1") sends
     * appid=iee&a=1. It blocks until the parsed reply arrives, and an odd count of params throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ApiModel post(String path, String... params) {
        RxHttpFormParam form = RxHttp.postForm(path).add("appid", Constants.APP_ID);
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        return form.asClass(ApiModel.class).blockingFirst();
    }

    /** An account the server knows, signed in on the device with its password hash. */
    private User signedIn(String username, String password) {
        // The pwd is the upper-case MD5 the app itself sends, so the app's later logins with the
        // plain password match it. loginType 1 is the same type that registering on the device
        // gives.
        User user = post("api/doRegisterOnNew", "username", username, "pwd", SignatureUtils.md5Upper(password),
                "loginType", "1").getObj();
        // Saving the server's user is what signs the device in; no login page is involved.
        accounts.saveUser(user);
        return user;
    }

    /** Places an order for a month of VIP for the user, as the pay page does, and pays it. */
    private void payVip(User user) throws Exception {
        // nanoTime keeps each order code distinct; the rest of the code is passed unchanged to the
        // order API.
        String order = System.nanoTime() + "_1000_huawei";
        // Creates the order for vipPriceId 101 as the pay page would. The response is closed
        // unread, since only the order it creates on the server matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "orderApi/viewNew?code=" + order
                + "&appid=" + Constants.APP_ID + "&username=" + user.getUsername() + "&userid=" + user.getId()
                + "&vipPriceId=101&type=wxpay").build()).execute().close();
        // Marking the order paid on the server makes the user's next login or refresh report VIP.
        server.markOrderPaid(order);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs create, start, resume and visible, so the page's views are ready.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Clicks as a user does, a moment after the last click (the pages drop taps within 500 ms). */
    private static void click(View view) {
        // 510 ms is just over the 500 ms fast-click interval, so this tap is not dropped as a
        // repeat.
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs the main-looper work the click posted before the test looks at the result.
        shadowOf(getMainLooper()).idle();
    }

    private static void click(Activity page, int id) {
        click(page.findViewById(id));
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case; when no
     * dialog is showing the result is false.
     */
    private static boolean tipShows(String text) {
        Dialog tip = AppTestSupport.showingDialog();
        ArrayList<View> found = new ArrayList<>();
        if (tip != null) {
            tip.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    private Intent started() {
        // Each call removes the intent it returns from the queue, and gives null once none is
        // left.
        return shadowOf(app).getNextStartedActivity();
    }

    private String startedName() {
        Intent next = started();
        // Gives null when nothing was started, so a missing start fails the assertEquals rather
        // than throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheLoginPromptOrTheUserAndItsRowsOpenTheirPages() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        RecyclerView rows = main.findViewById(R.id.recycler_mine);
        TextView name = main.findViewById(R.id.tvPersonal);
        // The rows appear asynchronously, so the test waits for them before reading the signed-out
        // name.
        AppTestSupport.await(() -> rows.getChildCount() > 0);
        assertEquals("点我登录", name.getText().toString());
        // Empties the queue of intents from startup, so each started() below returns only what the
        // row clicks start.
        while (started() != null) {
            // what the main screen started on its own
        }

        // Maps each row index to the page it should open and that page's type extra, with -1
        // meaning none. Rows 0, 2 and 5 ask for a login while the user is signed out.
        Object[][] expected = {{LoginPasswordActivity.class, -1}, {AboutUsActivity.class, -1},
                {LoginPasswordActivity.class, -1}, {PrivacyActivity.class, 0}, {PrivacyActivity.class, 3},
                {LoginPasswordActivity.class, -1}, {PrivacyActivity.class, 1}};
        for (int i = 0; i < expected.length; i++) {
            clickRow(rows, i);
            Intent next = started();
            assertEquals(((Class<?>) expected[i][0]).getName(), next.getComponent().getClassName());
            assertEquals(expected[i][1], next.getIntExtra("type", -1));
        }
        // Row 7 is the recommendation switch, whose stored default is true; the click must leave
        // it off.
        clickRow(rows, 7);
        assertFalse(NoticeSettings.isRecommendEnabled());
        click(main, R.id.viewVip);
        // When signed out, the VIP card starts a page with isBuy set to true.
        assertTrue(started().getBooleanExtra("isBuy", false));

        signedIn("mineuser1", "secret1");
        // Saving the user updates the visible tab without reopening it.
        assertEquals("mineuser1", name.getText().toString());
        assertEquals("开通会员", ((TextView) main.findViewById(R.id.tvVipTitle)).getText().toString());
        accounts.saveUser(post("api/doRegisterOnNew", "username", "hw-open-2", "pwd", "H", "nickName", "华为用户",
                "loginType", "4").getObj());
        // A Huawei account (loginType 4) shows its nickname instead of its username.
        assertEquals("华为用户", name.getText().toString());
        clickRow(rows, 0);
        assertEquals(UserActivity.class.getName(), startedName());
        clickRow(rows, 5);
        assertEquals(UserInfoCollectActivity.class.getName(), startedName());
        // When signed in, row 2 starts nothing and flags the fragment for a refresh instead.
        clickRow(rows, 2);
        assertNull(started());
        assertTrue(MineFragment.Companion.isNeedsRefresh());
        click(main, R.id.viewVip);
        assertEquals(VipCenterActivity.class.getName(), startedName());

        // The tab's 3 s count poll ends with its view.
        Field field = MineFragment.class.getDeclaredField("handler");
        // handler is private, so reflection reads it from the live MineFragment.
        field.setAccessible(true);
        Handler poll = (Handler) field.get(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get());
        // Message 0x102 is queued while the tab lives and must be gone once the activity is
        // destroyed.
        assertTrue(poll.hasMessages(0x102));
        screen.pause().stop().destroy();
        assertFalse(poll.hasMessages(0x102));
    }

    private static void clickRow(RecyclerView rows, int position) {
        // Scrolling first binds the row's holder, because findViewHolderForAdapterPosition returns
        // null for an unbound row.
        rows.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void loginEntryWithoutAOneClickNumberGoesToThePasswordLogin() {
        LoginManager.getInstance().prefetchNumber();
        shadowOf(getMainLooper()).idle();
        // With no number from one-click prefetch in tests, the login entry must fall back to
        // password login.
        assertFalse(LoginManager.getInstance().getCurrentModel().isPrefetchResult());
        LoginIndexActivity.startLogin(app, true);
        Intent next = started();
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The isBuy flag passed to startLogin is carried over to the password page.
        assertTrue(next.getBooleanExtra("isBuy", false));
    }

    @Test
    public void passwordLoginNeedsTheAgreementAndTheRightPassword() {
        // The account is registered on the server only; the device stays signed out until the page
        // logs in.
        post("api/doRegisterOnNew", "username", "loginuser1", "pwd", SignatureUtils.md5Upper("secret1"), "loginType", "1");
        // isBuy marks a login started from the VIP card, which opens the VIP center after success.
        Intent fromVipCard = new Intent(app, LoginPasswordActivity.class).putExtra("isBuy", true);
        LoginPasswordActivity page = Robolectric.buildActivity(LoginPasswordActivity.class, fromVipCard).setup().get();
        type(page, R.id.login_account, "loginuser1");
        type(page, R.id.login_password, "wrong11");
        click(page, R.id.login);
        // The agreement check comes before any request is sent.
        assertTrue(tipShows("请阅读并同意隐私政策和用户协议"));

        click(page, R.id.login_policy);
        click(page, R.id.login);
        AppTestSupport.await(() -> tipShows("密码错误"));
        // A rejected password leaves the device signed out.
        assertFalse(accounts.isLogin());

        type(page, R.id.login_password, "secret1");
        click(page, R.id.login);
        AppTestSupport.await(accounts::isLogin);
        assertEquals("loginuser1", accounts.getUser().getUsername());
        // The device keeps the password hash, not the plain password.
        assertEquals(SignatureUtils.md5Upper("secret1"), accounts.getUser().getPassword());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The page reports RESULT_OK, finishes and, because of isBuy, starts VipCenterActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertEquals(VipCenterActivity.class.getName(), startedName());
    }

    @Test
    public void registerLogsTheNewAccountIn() {
        RegisterActivity page = open(RegisterActivity.class);
        type(page, R.id.et_account, "newuser1");
        type(page, R.id.et_password, "secret1");
        type(page, R.id.et_password1, "secret1");
        click(page, R.id.login_policy);
        click(page, R.id.register);
        AppTestSupport.await(accounts::isLogin);
        // Registering on the page gives loginType 1.
        assertEquals("1", accounts.getUser().getLoginType());
        // The server now accepts the hash of the plain password for the new name.
        assertEquals(200, post("api/doLoginOnNew", "username", "newuser1", "pwd", SignatureUtils.md5Upper("secret1")).getCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void registeringAnExistingAccountSignsItInWithThePassword() {
        post("api/doRegisterOnNew", "username", "olduser1", "pwd", SignatureUtils.md5Upper("secret1"), "loginType", "1");
        RegisterActivity page = open(RegisterActivity.class);
        type(page, R.id.et_account, "olduser1");
        type(page, R.id.et_password, "secret2");
        type(page, R.id.et_password1, "secret2");
        click(page, R.id.login_policy);
        click(page, R.id.register);
        // Registering a taken name with another password is answered like a failed login.
        AppTestSupport.await(() -> tipShows("密码错误"));
        assertFalse(accounts.isLogin());

        type(page, R.id.et_password, "secret1");
        type(page, R.id.et_password1, "secret1");
        click(page, R.id.register);
        // With the account's own password, the same register button signs the account in.
        AppTestSupport.await(accounts::isLogin);
        assertEquals("olduser1", accounts.getUser().getUsername());
    }

    @Test
    public void passwordChecksShowTheirMessages() {
        RegisterActivity register = open(RegisterActivity.class);
        // Each row holds the account, password, repeated password and expected tip. The policy box
        // is never ticked on this page, so the last row passes every field check and stops at the
        // agreement.
        String[][] cases = {{"short", "secret1", "secret1", "账号的长度不能少于6个字符"},
                {"newuser2", "short", "short", "密码的长度不能少于6个字符"},
                {"newuser2", "secret1", "secret2", "密码不一致"},
                {"newuser2", "secret1", "secret1", "请阅读并勾选用户协议"}};
        for (String[] c : cases) {
            type(register, R.id.et_account, c[0]);
            type(register, R.id.et_password, c[1]);
            type(register, R.id.et_password1, c[2]);
            click(register, R.id.register);
            assertTrue(c[3], tipShows(c[3]));
        }
        // Signs in an account for the change-password page.
        signedIn("pwuser1", "secret1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        // Each row holds the old, new and repeated password with the expected tip.
        String[][] changes = {{"secret1", "short", "short", "新密码的长度不能少于6个字符"},
                {"secret1", "secret2", "secret3", "密码不一致"}};
        for (String[] c : changes) {
            type(change, R.id.login_password, c[0]);
            type(change, R.id.login_password1, c[1]);
            type(change, R.id.login_password2, c[2]);
            click(change, R.id.change);
            assertTrue(c[3], tipShows(c[3]));
        }
    }

    @Test
    public void wechatAndHuaweiHandOffToTheirSignInServices() {
        LoginPasswordActivity page = open(LoginPasswordActivity.class);
        click(page, R.id.login_policy);
        // No WeChat app is installed in the test environment, so the hand-off fails with 登录失败.
        click(page, R.id.login_wechat);
        assertTrue(tipShows("登录失败"));
        // The Huawei button stays hidden until the com.huawei.hwid package that HuaweiChecker
        // looks for is installed.
        assertEquals(View.GONE, page.findViewById(R.id.login_huawei).getVisibility());

        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hms);
        // A new page is opened after the install, before the button is clicked.
        page = open(LoginPasswordActivity.class);
        click(page, R.id.login_policy);
        click(page, R.id.login_huawei);
        // With no test account set, Huawei sign-in fails.
        assertTrue(tipShows("华为账号登录失败"));

        // With an AccountAuthManager test account set, sign-in creates a loginType 4 user named
        // after the account's nickname.
        AccountAuthManager.setTestAccount(new AuthAccount("hw-open-1", "华为用户"));
        click(page, R.id.login_huawei);
        AppTestSupport.await(accounts::isLogin);
        assertEquals("4", accounts.getUser().getLoginType());
        assertEquals("华为用户", accounts.getUser().getNickName());
        // The server account's password is the MD5 of the Huawei id.
        assertEquals(200, post("api/doLoginOnNew", "username", "hw-open-1", "pwd", SignatureUtils.md5Upper("hw-open-1")).getCode());
    }

    @Test
    public void userInfoShowsTheAccountAndItsRowsWork() throws Exception {
        payVip(signedIn("infouser1", "secret1"));
        // Logging in again fetches the user with the VIP that the paid order gave.
        accounts.saveUser(post("api/doLoginOnNew", "username", "infouser1", "pwd", SignatureUtils.md5Upper("secret1")).getObj());
        UserActivity vip = open(UserActivity.class);
        assertEquals("已开通会员", ((TextView) vip.findViewById(R.id.vipState)).getText().toString());
        assertEquals("月度会员", ((TextView) vip.findViewById(R.id.vipType)).getText().toString());
        // A paid month shows 31 days left.
        assertEquals("31", ((TextView) vip.findViewById(R.id.vipAvailableDays)).getText().toString());

        signedIn("infouser2", "secret1");
        UserActivity page = open(UserActivity.class);
        assertEquals("infouser2", ((TextView) page.findViewById(R.id.username)).getText().toString());
        assertEquals("未开通会员", ((TextView) page.findViewById(R.id.vipState)).getText().toString());
        assertEquals("普通用户", ((TextView) page.findViewById(R.id.vipType)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.vipAvailableDays)).getText().toString());
        click(page, R.id.changePassword);
        assertEquals(ChangePasswordActivity.class.getName(), startedName());
        click(page, R.id.continueVip);
        assertEquals(VipCenterActivity.class.getName(), startedName());

        // Zeroed so that the count checked below holds only the logout's UserEvent.
        events.users = 0;
        click(page, R.id.loginOut);
        assertFalse(accounts.isLogin());
        // Logout posts exactly one UserEvent.
        assertEquals(1, events.users);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void changePasswordStoresTheNewPasswordOnTheServer() {
        signedIn("pwuser2", "secret1");
        ChangePasswordActivity page = open(ChangePasswordActivity.class);
        type(page, R.id.login_password, "secret1");
        type(page, R.id.login_password1, "secret2");
        type(page, R.id.login_password2, "secret2");
        click(page, R.id.change);
        // The page finishes once the change is done.
        AppTestSupport.await(page::isFinishing);
        // Both the device and the server now use the new password's hash.
        assertEquals(SignatureUtils.md5Upper("secret2"), accounts.getUser().getPassword());
        assertEquals(200, post("api/doLoginOnNew", "username", "pwuser2", "pwd", SignatureUtils.md5Upper("secret2")).getCode());
    }

    @Test
    public void deleteAccountAsksThenRemovesItOnTheServer() {
        signedIn("deluser1", "secret1");
        UserActivity page = open(UserActivity.class);
        click(page, R.id.delAccount);
        ArrayList<View> found = new ArrayList<>();
        AppTestSupport.showingDialog().getWindow().getDecorView().findViewsWithText(found, "注销", View.FIND_VIEWS_WITH_TEXT);
        // Other text in the dialog may contain 注销, so only the view whose whole text is 注销 is
        // clicked.
        found.removeIf(view -> !"注销".equals(((TextView) view).getText().toString()));
        click(found.get(0));
        AppTestSupport.await(() -> !accounts.isLogin());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The server answers 202 for a login to the deleted account.
        assertEquals(202, post("api/doLoginOnNew", "username", "deluser1", "pwd", SignatureUtils.md5Upper("secret1")).getCode());
    }

    @Test
    public void refreshReadsTheServersChangesAndTheMineTabFollows() throws Exception {
        User user = signedIn("vipuser1", "secret1");
        assertFalse(accounts.isVip());
        MainActivity main = open(MainActivity.class);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        TextView vipTitle = main.findViewById(R.id.tvVipTitle);
        // Waits for the first UserRefreshEvent and the non-VIP title.
        AppTestSupport.await(() -> events.refreshes == 1 && "开通会员".equals(vipTitle.getText().toString()));
        assertEquals("vipuser1", ((TextView) main.findViewById(R.id.tvPersonal)).getText().toString());
        payVip(user);
        // refreshUser reads the paid order from the server, and the test waits for the second
        // refresh event.
        accounts.refreshUser();
        AppTestSupport.await(() -> events.refreshes == 2);
        assertTrue(accounts.isVip());
        assertEquals("月度会员", vipTitle.getText().toString());
        // The refresh keeps the stored password hash.
        assertEquals(SignatureUtils.md5Upper("secret1"), accounts.getUser().getPassword());
    }

    /** Counts the account events. */
    public static final class Events {
        /**
         * volatile, so the polling in await reads the latest counts.
         */
        volatile int users;
        volatile int refreshes;

        @Subscribe
        public void onUser(UserEvent e) {
            users++;
        }

        @Subscribe
        public void onRefresh(UserRefreshEvent e) {
            refreshes++;
        }
    }
}

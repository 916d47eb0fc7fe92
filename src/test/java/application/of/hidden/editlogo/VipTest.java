/*
 * Checks the VIP purchase screens against a local ApiServer. Each test starts a fresh server,
 * signs an account in through the login activity, then opens buy screens and follows each started
 * intent by hand, because Robolectric only records activity starts. Static state
 * (AdConfig.adDisabled and the cached VIP config) is reset before each test. Some tests restart
 * the server with one piece of its data rewritten to reach a case such as a lapsed coupon, a
 * one-day card or no coupons. Pay results are passed back by hand from the H5 page to the screen
 * that started it.
 */
package application.of.hidden.editlogo;

import static application.of.hidden.editlogo.AppTestSupport.showingDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.activity.MainActivity;
import application.of.hidden.editlogo.activity.StartActivity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart1Activity;
import application.of.hidden.editlogo.dialog.BuyExitCouponTipsDialog;
import application.of.hidden.editlogo.dialog.BuyExitTipsDialog;
import application.of.hidden.editlogo.dialog.BuyProtocolTipDialog;
import application.of.hidden.editlogo.loginAndVip.model.CouponModel;
import application.of.hidden.editlogo.loginAndVip.ui.BuyExitRetentionDialogActivity;
import application.of.hidden.editlogo.loginAndVip.ui.H5PayActivity;
import application.of.hidden.editlogo.loginAndVip.ui.LoginPasswordActivity;
import application.of.hidden.editlogo.loginAndVip.ui.VipCenterActivity;
import application.of.hidden.editlogo.loginAndVip.ui.VipPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer;
import unnamed.AccountManager;
import unnamed.AdConfig;
import unnamed.ConfigStore;
import unnamed.Constants;
import unnamed.SignatureUtils;
import unnamed.VipConfigCache;

/**
 * VIP against the replacement server: the VIP centre, the H5 pay page and the user
 * refresh after it, the quick pay sheet and its retention offer, leaving the centre, lapse and
 * expiry, and the answer a VIP gets on each buy screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Shared by every account: register receives its upper-case MD5, while the login activity
     * receives the plain text.
     */
    private static final String PASSWORD = "secret1";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Some tests replace this with a server whose data is rewritten; tearDown stops whichever one
     * is current.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // Static state survives between tests: the paid-order test expects adDisabled to turn
        // true, and clearing the cached VIP config makes each test load goods from its own server.
        AdConfig.adDisabled = false;
        VipConfigCache.save(null);
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties outlive the test, so this one is cleared before the next server
        // starts.
        System.clearProperty(ApiServer.DATA_PROPERTY);
    }

    /** The account exists on the server (made elsewhere); the app signs in with its own login call. */
    private void signIn(String name, boolean vip) throws IOException {
        String account = "appid=" + Constants.APP_ID + "&username=" + name;
        fetch("api/doRegisterOnNew?" + account + "&pwd=" + SignatureUtils.md5Upper(PASSWORD));
        if (vip) {
            // A VIP account is made by placing order "<name>_1" for price 102 over wxpay and
            // marking it paid before login; for example, buyer9 gets order code "buyer9_1".
            fetch("orderApi/viewNew?code=" + name + "_1&vipPriceId=102&type=wxpay&" + account);
            server.markOrderPaid(name + "_1");
        }
        Robolectric.buildActivity(LoginPasswordActivity.class).setup().get().loginWithPassword(name, PASSWORD, "1");
        // Login answers asynchronously, so this waits until AccountManager reports a signed-in
        // user.
        AppTestSupport.await(() -> AccountManager.getInstance().isLogin());
    }

    /** What the WebView does with an address on the server: fetch it. */
    private String fetch(String address) throws IOException {
        // Relative addresses are resolved against the server's base URL; toASCIIString
        // percent-encodes any non-ASCII characters before the URL is opened.
        String url = address.startsWith("http") ? address : server.baseUrl() + address;
        try (InputStream in = new URL(URI.create(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Intent nextStarted(Class<?> type) {
        // Each call removes the oldest recorded start, so the calls must match the order in which
        // activities were started. If nothing was started, the assertion line fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> ActivityController<T> follow(Class<T> type) {
        // The recorded intent is passed to the activity so its extras reach it, the same as a real
        // start would.
        return Robolectric.buildActivity(type, nextStarted(type)).setup();
    }

    private VipCenterActivity openVipCentre() {
        VipCenterActivity.start(app);
        VipCenterActivity vip = follow(VipCenterActivity.class).get();
        // Loading is asynchronous; the tests read the three goods and the coupon list, so this
        // waits for both.
        AppTestSupport.await(() -> vip.getVipGoodsList().size() == 3 && vip.getActivityModel().getCouponList() != null);
        return vip;
    }

    /** A tap on a buy button; buy buttons drop a second tap within half a second. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // Sleeping 600 ms, more than the half-second window, keeps this tap from being dropped as
        // a second tap. idle then runs the work the click posted.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        // The search covers the latest dialog's whole view tree, so text nested anywhere in its
        // layout counts.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Buys, agreeing to the terms in their dialog when not agreed yet; returns the H5 page's intent. */
    private Intent buy(Activity page) throws InterruptedException {
        // The agreement state is read before the tap, because agreeing in the dialog changes what
        // the page shows afterwards.
        boolean agreed = page.findViewById(R.id.buyNow).isSelected();
        tap(page, R.id.openVip);
        if (!agreed) {
            assertTrue(showingDialog() instanceof BuyProtocolTipDialog);
            // Agreeing in the terms dialog continues the purchase, so in either branch the H5 page
            // is started next.
            AppTestSupport.click(showingDialog(), R.id.tvOpenVip);
        }
        return nextStarted(H5PayActivity.class);
    }

    private static String toast() {
        // The toast's text is read from the standard message view inside the toast's layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The H5 page loads the order page; the user taps its pay link, which goes to the pay app. */
    private ActivityController<H5PayActivity> openOrderPage(Intent intent, String payApp) throws IOException {
        ActivityController<H5PayActivity> h5 = Robolectric.buildActivity(H5PayActivity.class, intent).setup();
        WebView web = h5.get().findViewById(R.id.webView);
        // Robolectric's WebView only records the loaded URL and fetches nothing, so the test
        // fetches the order page itself below.
        assertEquals(intent.getStringExtra("OrderUrl"), shadowOf(web).getLastLoadedUrl());
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        // The first href on the page is offered to the page's WebViewClient. true means the app
        // handled it by starting an ACTION_VIEW intent whose scheme names the pay app, such as
        // "weixin" or "alipays".
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link.group(1))));
        Intent handed = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(payApp, handed.getData().getScheme());
        return h5;
    }

    /** The user comes back from the pay app and answers the result dialog; the result goes to the payer. */
    private void comeBackAndAnswer(ActivityController<H5PayActivity> h5, Activity payer, int answer) throws InterruptedException {
        // Pausing and then resuming mimics the user leaving for the pay app and returning; the
        // short sleep puts real time between the two before the result dialog is expected.
        h5.pause();
        Thread.sleep(5);
        h5.resume();
        AppTestSupport.click(showingDialog(), answer);
        assertTrue(h5.get().isFinishing());
        // Both the paid and the unpaid answer finish the page with RESULT_OK. Robolectric does not
        // route results, so receiveResult hands this one to the payer.
        assertEquals(Activity.RESULT_OK, shadowOf(h5.get()).getResultCode());
        shadowOf(payer).receiveResult(h5.getIntent(), Activity.RESULT_OK, null);
    }

    private static CouponModel storedYearCoupon() {
        // The year coupon is the stored CouponModel whose vip type is "2"; get() throws if none is
        // stored.
        return LitePal.findAll(CouponModel.class).stream().filter(c -> c.getVipType().equals("2")).findFirst().get();
    }

    private static WebResourceRequest request(String url) {
        // A minimal request: a GET in the main frame with a user gesture, not a redirect, and with
        // no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void vipCentreShowsGoodsAndSaleAndOrdersAfterTheAgreement() throws Exception {
        signIn("buyer1", false);
        VipCenterActivity vip = openVipCentre();
        // The year goods is selected by default; the order URL below carries its price id, 102.
        assertEquals("年度会员", vip.getSelectedVipGoods().getAccName());
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.rvVipConfig)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) vip.findViewById(R.id.rvVipContent)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.viewCountDown).getVisibility());
        assertEquals("限时特惠：", text(vip, R.id.tvActivityTitle));

        // Alipay is chosen before buying, so PayType and the URL's type parameter both read
        // alipay.
        vip.findViewById(R.id.rbAlipay).performClick();
        Intent h5 = buy(vip);
        assertEquals("alipay", h5.getStringExtra("PayType"));
        String url = h5.getStringExtra("OrderUrl");
        assertTrue(url, url.startsWith(server.baseUrl() + "orderApi/viewNew?code="));
        String user = AccountManager.getInstance().getUserId();
        assertTrue(url, url.contains("&appid=" + Constants.APP_ID + "&username=buyer1&userid=" + user
                + "&priceType=0&vipPriceId=102&bsVipRetentionId=201&type=alipay"));
        // Alipay counts as a result as soon as it is handed over.
        ActivityController<H5PayActivity> page = openOrderPage(h5, "alipays");
        // For Alipay the result is set as soon as the pay link is handed over, with no return
        // dialog needed.
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
    }

    @Test
    public void theClaimedCouponLowersThePriceAndTheOrder() throws Exception {
        signIn("buyer2", false);
        VipCenterActivity vip = openVipCentre();
        // A claimed coupon takes 10.00 off: ¥68.00 becomes ¥58.00. The order then carries that
        // amount and coupon 201.
        assertEquals("¥58.00", text(vip, R.id.tvTotalPrice));
        assertEquals("年度会员优惠券立减10.00", text(vip, R.id.tvCouponDesc));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.viewTimeTip).getVisibility());
        // A claimed coupon has a nonzero start time; the lapse test checks that it goes back to 0.
        assertTrue(storedYearCoupon().getCouponStartTime() > 0);

        openOrderPage(buy(vip), "weixin");
        assertEquals("58.00", server.orders().get(0).amount());
        assertEquals("201", server.orders().get(0).couponId());
    }

    @Test
    public void aLapsedCouponGivesBackThePriceAndCanBeClaimedAgain() throws Exception {
        server.stop();
        // With cDown rewritten from 30 to 1, idling 61 seconds of main-looper time is enough for
        // the claimed coupon to lapse.
        server = AppTestSupport.startServerWith("\"cDown\": 30", "\"cDown\": 1");
        signIn("buyer3", false);
        VipCenterActivity vip = openVipCentre();
        assertEquals("¥58.00", text(vip, R.id.tvTotalPrice));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("¥68.00", text(vip, R.id.tvTotalPrice));
        assertEquals("点击领取优惠劵，最高享0元购", text(vip, R.id.tvCouponDesc));
        // A lapsed coupon is stored with start time 0, and the price returns to the undiscounted
        // ¥68.00.
        assertEquals(0, storedYearCoupon().getCouponStartTime());

        // Tapping the coupon area claims it again, bringing the price back to ¥58.00.
        tap(vip, R.id.viewCoupon);
        assertEquals("¥58.00", text(vip, R.id.tvTotalPrice));
    }

    @Test
    public void paidOrderMakesTheUserVipAfterTheRefreshUnpaidDoesNot() throws Exception {
        signIn("buyer4", false);
        VipCenterActivity vip = openVipCentre();
        comeBackAndAnswer(openOrderPage(buy(vip), "weixin"), vip, R.id.qtv_unpaid);
        // Answering unpaid still shows a waiting dialog while the user is refreshed; once it
        // closes, the user is still not VIP and the centre stays open.
        assertTrue(dialogShows("请稍后..."));
        AppTestSupport.await(() -> showingDialog() == null);
        assertFalse(AccountManager.getInstance().isVip());
        assertFalse(vip.isFinishing());

        ActivityController<H5PayActivity> page = openOrderPage(buy(vip), "weixin");
        // This is the second order of the test, so index 1; it is marked paid before the user
        // returns, so the refresh finds a VIP.
        server.markOrderPaid(server.orders().get(1).code());
        comeBackAndAnswer(page, vip, R.id.qtv_paid);
        AppTestSupport.await(vip::isFinishing);
        assertTrue(AccountManager.getInstance().isVip());
        // After a paid order the centre finishes with RESULT_OK, and ads are switched off.
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void quickPaySheetLoadsGoodsAndAfterATriedBuyOffersTheRetentionPrice() throws Exception {
        signIn("buyer5", false);
        VipPayActivity.launch(app);
        VipPayActivity sheet = follow(VipPayActivity.class).get();
        AppTestSupport.await(() -> sheet.getSelectedVipGoods() != null);
        assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.rvVipConfig)).getAdapter().getItemCount());
        // No buy has been tried yet, so closing the sheet only shows the exit tips dialog.
        sheet.findViewById(R.id.ivClose).performClick();
        assertTrue(showingDialog() instanceof BuyExitTipsDialog);
        AppTestSupport.click(showingDialog(), R.id.tvClose);
        assertTrue(sheet.isFinishing());

        VipPayActivity.launch(app);
        VipPayActivity again = follow(VipPayActivity.class).get();
        assertTrue(buy(again).getStringExtra("OrderUrl").contains("&priceType=0&vipPriceId=102&"));
        // After a tried buy, closing the sheet opens the retention screen instead, offering only
        // the year goods at 58.00.
        again.findViewById(R.id.ivClose).performClick();
        BuyExitRetentionDialogActivity retention = follow(BuyExitRetentionDialogActivity.class).get();
        assertEquals(1, ((RecyclerView) retention.findViewById(R.id.rvVipConfig)).getAdapter().getItemCount());
        assertEquals("立即58.00元购买年度会员", text(retention, R.id.openVip));
        retention.findViewById(R.id.rbWechat).performClick();
        openOrderPage(buy(retention), "weixin");
        assertEquals("58.00", server.orders().get(0).amount());
    }

    @Test
    public void theRetentionOfferClosesWhenItsCountdownEnds() throws Exception {
        signIn("buyer6", false);
        VipPayActivity.launch(app);
        VipPayActivity sheet = follow(VipPayActivity.class).get();
        AppTestSupport.await(() -> sheet.getSelectedVipGoods() != null);
        buy(sheet);
        sheet.findViewById(R.id.ivClose).performClick();
        BuyExitRetentionDialogActivity retention = follow(BuyExitRetentionDialogActivity.class).get();
        // The retention countdown ends between 59 and 61 seconds of idled time, and the screen
        // then finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(retention.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(retention.isFinishing());
    }

    @Test
    public void leavingTheVipCentreOffersTheCouponsElseThePlainOffer() throws Exception {
        signIn("buyer7", false);
        VipCenterActivity vip = openVipCentre();
        vip.onBackPressed();
        Dialog offer = showingDialog();
        assertTrue(offer instanceof BuyExitCouponTipsDialog);
        // The server's data holds two coupons, so leaving the centre offers them. Restarting with
        // the coupons list emptied gives the plain exit tips dialog instead.
        assertEquals(2, ((RecyclerView) offer.findViewById(R.id.rvCoupon)).getAdapter().getItemCount());
        AppTestSupport.click(offer, R.id.close);
        assertTrue(vip.isFinishing());

        server.stop();
        server = AppTestSupport.startServerWith("\"coupons\": \\[[^\\]]*\\]", "\"coupons\": []");
        VipCenterActivity plain = openVipCentre();
        plain.onBackPressed();
        assertTrue(showingDialog() instanceof BuyExitTipsDialog);
    }

    @Test
    public void lapseResetsTheDisguiseAndANearDeadlineWarnsWithThePaySheet() throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName start = new ComponentName(app, StartActivity.class);
        ComponentName calculator = new ComponentName(app, CalculateStart1Activity.class);
        // Sets up the disguise: StartActivity disabled, the calculator entry enabled, the two
        // class names stored, and an openpass set.
        pm.setComponentEnabledSetting(start, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        pm.setComponentEnabledSetting(calculator, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        ConfigStore.put("from_class", start.getClassName());
        ConfigStore.put("to_class", calculator.getClassName());
        ConfigStore.put("openpass", "1234");
        signIn("buyer8", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        // For a signed-in user who is not VIP, MainActivity undoes the disguise: it re-enables
        // StartActivity, disables the calculator entry and removes openpass.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(start));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(calculator));
        assertNull(ConfigStore.get("openpass"));

        server.stop();
        // With cardDayNum rewritten from "365" to "1", the VIP account's term is one day.
        // MainActivity keeps openpass for it but shows a warning whose action opens the pay sheet.
        server = AppTestSupport.startServerWith("\"cardDayNum\": \"365\"", "\"cardDayNum\": \"1\"");
        AccountManager.getInstance().logout();
        signIn("buyer9", true);
        ConfigStore.put("openpass", "1234");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1234", ConfigStore.get("openpass"));
        AppTestSupport.click(showingDialog(), R.id.action);
        nextStarted(VipPayActivity.class);
    }

    @Test
    public void aVipIsToldSoOnEachBuyScreen() throws Exception {
        signIn("buyer10", true);
        assertTrue(AccountManager.getInstance().isVip());
        VipCenterActivity vip = openVipCentre();
        tap(vip, R.id.openVip);
        // A VIP is answered with a dialog in the centre and with a toast on the sheet and on the
        // retention screen. Leaving the centre then finishes it directly.
        assertTrue(dialogShows("您已经是会员了"));
        vip.onBackPressed();
        assertTrue(vip.isFinishing());

        VipPayActivity.launch(app);
        VipPayActivity sheet = follow(VipPayActivity.class).get();
        tap(sheet, R.id.openVip);
        assertEquals("您已经是会员了", toast());

        BuyExitRetentionDialogActivity.Companion.start(app, sheet.getSelectedVipGoods());
        BuyExitRetentionDialogActivity retention = follow(BuyExitRetentionDialogActivity.class).get();
        // The toast is cleared so that the toast checked below comes from the retention screen,
        // not from the sheet.
        ShadowToast.reset();
        retention.findViewById(R.id.rbWechat).performClick();
        tap(retention, R.id.openVip);
        assertEquals("您已经是会员了", toast());
        // No activity was started, so the VIP never reaches the H5 pay page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Walks the app's secondary screens the way a user reaches them, mostly from rows of the Mine tab
 * or tiles of the home tab set up by main. The RecordingWebView shadow keeps every script the app
 * runs in a WebView, so the tests can check which values were injected into a policy page and that
 * the page defines each function it calls. A local ApiServer serves remote policy pages, uploads
 * and feedback; some tests stop it to force the bundled fallbacks and failure paths. WeChat's
 * answers are built as intents and fed to its callback activities directly.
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
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.activity.AboutUsActivity;
import application.of.hidden.editlogo.activity.FankuiActivity;
import application.of.hidden.editlogo.activity.MainActivity;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.activity.UserInfoCollectActivity;
import application.of.hidden.editlogo.dialog.MsgDialog;
import application.of.hidden.editlogo.dialog.VipExpireDialog;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.ui.LoginPasswordActivity;
import application.of.hidden.editlogo.loginAndVip.ui.VipCenterActivity;
import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatPay;
import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatPayTools;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weldanor.iee.R;
import com.weldanor.iee.wxapi.WXEntryActivity;
import com.weldanor.iee.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import server.ApiServer;
import unnamed.AccountManager;
import unnamed.ConfigStore;
import unnamed.Constants;

/**
 * The shell screens as a user reaches them: policy pages (server, bundled, fallback), the
 * personal-info list, about, feedback, the WeChat callback screens and the two dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShellTest.RecordingWebView.class)
public class ShellTest {

    /**
     * Prefix of URLs that load from the APK's assets; html strips it to open the same file through
     * AssetManager.
     */
    private static final String ASSET = "file:///android_asset/";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    /** Keeps every script run in a WebView (Robolectric's keeps the last). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it is shared across WebViews and tests; setUp clears it before each test and
         * assertValuesShown clears it after each check.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before delegating, so Robolectric's own last-script tracking still works.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Scripts left over from a previous test would otherwise be checked against the wrong
        // page.
        RecordingWebView.scripts.clear();
        ConfigStore.put("isGuideApk", true);
    }

    @After
    public void tearDown() {
        server.stop();
        // aboutShowsTheVersion sets this static flag, and resetting it keeps later tests on the
        // default hidden state.
        Constants.showCustomerService = false;
    }

    private static void logIn() {
        User user = new User();
        user.setId("7");
        // The nickname is what the feedback screen shows, and id 7 is the userId the feedback
        // carries.
        user.setNickName("小明");
        AccountManager.getInstance().saveUser(user);
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once when the app started a different screen, then builds that screen from the
        // very intent, extras included.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen, on the Mine tab if asked, with what it started on its own cleared. */
    private RecyclerView main(boolean mine) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(mine ? 1 : 0);
        RecyclerView rows = main.findViewById(mine ? R.id.recycler_mine : R.id.home_recy);
        // Waits until more than two rows are laid out, which shows the tab's list has loaded.
        AppTestSupport.await(() -> rows.getChildCount() > 2);
        // Screens main started on its own are discarded, so the next call to next sees only what
        // the test's tap started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
        return rows;
    }

    private static void tapRow(RecyclerView rows, int position) {
        // Scrolling first makes the row's view holder exist; for an off-screen position
        // findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        tap(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String title(Activity page) {
        return ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTitleView().getText().toString();
    }

    /** The page's URL once loaded; the web engine (none here) then reports it finished. */
    private static String loaded(PrivacyActivity page) {
        WebView web = page.findViewById(R.id.webView);
        AppTestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // With no web engine the page never finishes by itself, so the test calls onPageFinished,
        // which is where the app runs its scripts.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }

    /** The page's HTML with the bundled script it includes. */
    private String html(String url) throws Exception {
        // Asset URLs are read from the APK and server URLs over HTTP; when the page includes
        // policy.js, that file's text is appended so functions it defines count as part of the
        // page.
        try (InputStream in = url.startsWith(ASSET) ? app.getAssets().open(url.substring(ASSET.length())) : new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), "UTF-8");
            return page.contains("src=\"policy.js\"") ? page + html(ASSET + "policy.js") : page;
        }
    }

    /** The app's values were injected, each into a function the page defines; clears the scripts. */
    private void assertValuesShown(String url) throws Exception {
        String page = html(url);
        assertTrue(RecordingWebView.scripts.contains("textModify('隐藏软件助手')"));
        assertTrue(RecordingWebView.scripts.contains("setCompany('隐藏软件助手开发团队')"));
        for (String script : RecordingWebView.scripts) {
            // The function name is the text before the first parenthesis; for example
            // textModify('…') requires "function textModify(" somewhere in the page or its script.
            assertTrue(script, page.contains("function " + script.substring(0, script.indexOf('(')) + "("));
        }
        RecordingWebView.scripts.clear();
    }

    @Test
    public void policyPagesComeFromTheServerOrTheAppAndBackWalksTheirHistory() throws Exception {
        RecyclerView rows = main(true);
        tapRow(rows, 3);
        PrivacyActivity privacy = next(PrivacyActivity.class);
        assertEquals("隐私政策", title(privacy));
        // The privacy policy is loaded from the server, and no scripts are injected into it.
        assertEquals(server.baseUrl() + "policy/privacy.html", loaded(privacy));
        assertTrue(RecordingWebView.scripts.isEmpty());

        tapRow(rows, 4);
        PrivacyActivity sdk = next(PrivacyActivity.class);
        assertEquals("第三方信息共享清单", title(sdk));
        String url = loaded(sdk);
        // The SDK list is also served from the server, under policy/, but it does get the app's
        // values.
        assertTrue(url, url.startsWith(server.baseUrl() + "policy/"));
        assertValuesShown(url);

        tapRow(rows, 6);
        PrivacyActivity agreement = next(PrivacyActivity.class);
        assertEquals("用户协议", title(agreement));
        assertValuesShown(loaded(agreement));

        TextView terms = Robolectric.buildActivity(VipCenterActivity.class).setup().get().findViewById(R.id.buyNow);
        Spanned link = (Spanned) terms.getText();
        int at = link.toString().indexOf("《购买协议》");
        // The span is looked up at the first character of the purchase-agreement link inside the
        // buy-now text, and clicking it opens the notice page.
        link.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
        PrivacyActivity notice = next(PrivacyActivity.class);
        assertEquals("购买须知", title(notice));
        assertEquals(ASSET + "vip.html", loaded(notice));
        // Index 7 is the eighth script recorded for this page, which carries the VIP content.
        assertTrue(RecordingWebView.scripts.get(7).startsWith("setVipContent('启动密码"));
        assertValuesShown(ASSET + "vip.html");

        WebView web = notice.findViewById(R.id.webView);
        // With history, back goes one page back in the WebView and the activity stays; without
        // history, back finishes it.
        shadowOf(web).setCanGoBack(true);
        notice.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(notice.isFinishing());
        shadowOf(web).setCanGoBack(false);
        notice.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void withTheServerDownThePolicyPagesFallBackToTheBundledOnes() throws Exception {
        server.stop();
        // With the server stopped, both the privacy page (0) and the SDK list (3) fall back to
        // their bundled asset files.
        PrivacyActivity.start(app, 0);
        assertEquals(ASSET + "privacy_policy.html", loaded(next(PrivacyActivity.class)));
        assertValuesShown(ASSET + "privacy_policy.html");
        PrivacyActivity.start(app, 3);
        assertEquals(ASSET + "policy_sdk_list.html", loaded(next(PrivacyActivity.class)));
    }

    @Test
    public void personalInfoListOpensItsFourPages() throws Exception {
        logIn();
        // Row 5 of Mine is the personal-info list, opened with a user logged in.
        tapRow(main(true), 5);
        UserInfoCollectActivity list = next(UserInfoCollectActivity.class);
        assertEquals("个人信息收集清单", title(list));
        int[] rows = {R.id.tvUserInfo, R.id.tvUserIdCardInfo, R.id.tvUserServiceInfo, R.id.tvUserDevice};
        String[] pages = {"user_info", "user_id_card_info", "user_service_info", "user_device_info"};
        for (int i = 0; i < rows.length; i++) {
            tap(list.findViewById(rows[i]));
            PrivacyActivity page = next(PrivacyActivity.class);
            // Each page's title repeats the text of the row that opened it, and its file is
            // policy_ plus the page name.
            assertEquals(text(list.findViewById(rows[i])), title(page));
            assertEquals(ASSET + "policy_" + pages[i] + ".html", loaded(page));
            assertValuesShown(ASSET + "policy_" + pages[i] + ".html");
        }
    }

    @Test
    public void aboutShowsTheVersionAndTheServiceLinesOnlyWhenConstantsSaySo() {
        RecyclerView rows = main(true);
        tapRow(rows, 1);
        AboutUsActivity about = next(AboutUsActivity.class);
        // The version label reads V2.1.0.
        assertEquals("V2.1.0", text(about.findViewById(R.id.tv_app_version)));
        // QMUI draws the back arrow white; the theme's skin tints it so it shows on the white bar.
        ColorStateList arrow = ((ImageView) about.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)).getImageTintList();
        // A null tint would be compared as white, so the test needs the back arrow's tint to be
        // gray_1.
        assertEquals(about.getColor(com.qmuiteam.qmui.R.color.qmui_config_color_gray_1), arrow == null ? Color.WHITE : arrow.getDefaultColor());
        // The customer-service line stays hidden until showCustomerService is set; the second
        // About screen then shows the QQ number and the service text.
        assertEquals(View.GONE, about.findViewById(R.id.tv_customer_service).getVisibility());
        Constants.showCustomerService = true;
        Constants.customerServiceQq = "10001";
        tapRow(rows, 1);
        about = next(AboutUsActivity.class);
        assertEquals("客服QQ: 10001", text(about.findViewById(R.id.tv_customer_service)));
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_customer_service).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_service_des).getVisibility());
    }

    /** Feedback from its home tile (the third), the text typed. */
    private FankuiActivity feedback(String text) {
        // The user is saved before main is built, so the feedback screen can show the nickname.
        logIn();
        tapRow(main(false), 2);
        FankuiActivity page = next(FankuiActivity.class);
        ((TextView) page.findViewById(R.id.content_ed)).setText(text);
        return page;
    }

    /** Taps the add tile and picks a small image in the media picker. */
    private void pickImage(FankuiActivity page) throws Exception {
        // The first child of the image grid is the add tile; the picker is never shown, and the
        // test answers its pending result directly.
        tap(((RecyclerView) page.findViewById(R.id.recy)).getChildAt(0));
        File image = File.createTempFile("shot", ".png");
        // Only the first four bytes of the PNG signature are written, enough for a small file the
        // app will pick and upload.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void feedbackSendsItsTypeTextAndUpToThreeUploadedImages() throws Exception {
        FankuiActivity page = feedback("闪退了");
        assertEquals("小明", text(page.findViewById(R.id.nick_name)));
        tap(page.findViewById(R.id.content_type_rl));
        // Choosing the second type shows its label on the screen and is sent as contactType "2".
        AppTestSupport.click(AppTestSupport.showingDialog(), R.id.type_2ll);
        assertEquals("应用", text(page.findViewById(R.id.type_tv)));
        for (int i = 0; i < 3; i++) {
            pickImage(page);
        }
        // Three picks must add three real paths, with no empty placeholder among them.
        assertFalse(page.getImagePaths().contains(""));

        tap(page.findViewById(R.id.to_report));
        // Sending uploads the images and then posts the feedback off the main thread, and the
        // screen finishes when that is done.
        AppTestSupport.await(page::isFinishing);
        ApiServer.Feedback sent = server.feedbacks().get(0);
        assertEquals(List.of("2", "闪退了", "7"), List.of(sent.contactType(), sent.contactData(), sent.userId()));
        String uploads = server.baseUrl() + "uploads/";
        // Uploaded image URLs are joined with semicolons in the order they were picked.
        assertEquals(uploads + "img1.png;" + uploads + "img2.png;" + uploads + "img3.png", sent.imgSrc());

        tap(page.findViewById(R.id.to_kefu));
        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void feedbackWithoutTextIsNotSentAndAFailedUploadSaysSo() throws Exception {
        FankuiActivity page = feedback("");
        pickImage(page);
        tap(page.findViewById(R.id.to_report));
        // With no text, the toast is shown and no progress dialog opens, so nothing is sent.
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertNull(AppTestSupport.showingDialog());

        // Stopping the server makes the image upload fail on the next attempt.
        server.stop();
        ((TextView) page.findViewById(R.id.content_ed)).setText("打不开");
        Thread.sleep(810);
        tap(page.findViewById(R.id.to_report));
        // The progress dialog closes on failure, and the screen stays open with nothing recorded
        // by the server.
        AppTestSupport.await(() -> AppTestSupport.showingDialog() == null);
        assertEquals("图片上传失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(server.feedbacks().isEmpty());
    }

    /** What WeChat sends back to the app's callback screen, with the checksum its SDK checks. */
    private Intent fromWeChat(Class<? extends Activity> screen, BaseResp answer) {
        Bundle extras = new Bundle();
        // The response's fields go into the extras the same way the SDK reads them back in the
        // callback activity.
        answer.toBundle(extras);
        return new Intent(app, screen).putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "resp").putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("resp", 1, "com.tencent.mm"));
    }

    @Test
    public void weChatAnswersReachTheLoginAndThePayOrderAndTheirScreensClose() throws Exception {
        // WeChat installed, signed with the certificate its SDK expects.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The SDK checks the WeChat package's signature, so the fake package is signed with the
        // value the SDK itself holds.
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        // The policy checkbox is ticked before the WeChat button.
        tap(login.findViewById(R.id.login_policy));
        Thread.sleep(510);
        tap(login.findViewById(R.id.login_wechat));
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, cancelled)).setup().get();
        // A cancelled login closes the callback screen and leaves a dialog showing the cancel
        // text.
        assertTrue(entry.isFinishing());
        ArrayList<View> tip = new ArrayList<>();
        AppTestSupport.showingDialog().getWindow().getDecorView().findViewsWithText(tip, "用户取消", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(tip.isEmpty());

        // Starting at 1 lets the assertion below tell that the listener was called with the
        // response's code.
        int[] result = {1}; // a pay order waiting for WeChat's answer, as WechatPayTools leaves it
        Method waiting = WechatPay.class.getDeclaredMethod("setListener", WechatPayTools.PayListener.class);
        waiting.setAccessible(true);
        // setListener is private, so it is called by reflection to register a pay order waiting
        // for an answer, as WechatPayTools would.
        waiting.invoke(WechatPay.getInstance(), (WechatPayTools.PayListener) (code, message) -> result[0] = code);
        Activity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, new PayResp())).setup().get();
        // A new PayResp has errCode 0, and that code reaches the listener before the pay screen
        // closes.
        assertEquals(0, result[0]);
        assertTrue(payEntry.isFinishing());
    }

    @Test
    public void msgDialogAndVipExpireDialogShowTheirTextsAndReportTheirButtons() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> events = new ArrayList<>();
        MsgDialog msg = new MsgDialog(host, "确定删除吗？", "删除", "再想想", "删除", true, R.drawable.btn_dialog_positive, e -> {
            events.add(e);
            return Unit.INSTANCE;
        });
        msg.show();
        // The text shown by each view follows the constructor's arguments: title, message, then
        // the negative label.
        assertEquals(List.of("删除", "确定删除吗？", "再想想"), List.of(text(msg.findViewById(R.id.tvTitle)),
                text(msg.findViewById(R.id.tvMsg)), text(msg.findViewById(R.id.tvNegative))));
        // The negative button reports 0, and the positive one reports 1 and dismisses the dialog.
        AppTestSupport.click(msg, R.id.tvNegative);
        msg.show();
        AppTestSupport.click(msg, R.id.tvPositive);
        assertFalse(msg.isShowing());

        VipExpireDialog expired = new VipExpireDialog(host, R.drawable.btn_dialog_positive, e -> {
            // Adding 10 keeps this dialog's events apart from MsgDialog's in the one list.
            events.add(10 + e);
            return Unit.INSTANCE;
        });
        expired.show();
        assertEquals("会员已到期，去续费", text(expired.findViewById(R.id.tvPositive)));
        AppTestSupport.click(expired, R.id.tvPositive);
        // The expiry dialog's positive button reports 1, recorded as 11, and the dialog stays
        // showing afterwards.
        assertEquals(List.of(0, 1, 11), events);
        assertTrue(expired.isShowing());
    }
}

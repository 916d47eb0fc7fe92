package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend's state and rules: accounts per appid, orders, VIP grants, feedback and uploaded
 * images, all in memory; goods, activity, coupons, ad configs, update info and policy pages come
 * from the data file. Every public entry point is synchronized on this object.
 */
final class Backend {

    /** Answer of one route: HTTP status, content type and body. */
    record Reply(int status, String contentType, byte[] body) {}

    static final String JSON = "application/json; charset=utf-8";
    static final String HTML = "text/html; charset=utf-8";

    /** The app's and the device's details on a policy page, filled in by the functions PrivacyActivity calls. */
    private static final String POLICY_DETAILS = "<p>应用：<span id=\"app-name\"></span> <span id=\"app-version\"></span>"
            + "　运营方：<span id=\"company\"></span><br>设备：<span id=\"phone-brand\"></span> "
            + "<span id=\"phone-model\"></span>，Android <span id=\"os-version\"></span>（SDK <span id=\"sdk-version\"></span>）</p>\n"
            + "<p id=\"vip-content\"></p><p id=\"notice\"></p><p id=\"qq\"></p>\n<script>\n"
            + "function fill(id, v) { document.getElementById(id).textContent = v; }\n"
            + "function textModify(v) { fill('app-name', v); }\nfunction setAppVersion(v) { fill('app-version', v); }\n"
            + "function setCompany(v) { fill('company', v); }\nfunction setPhoneBrand(v) { fill('phone-brand', v); }\n"
            + "function setPhoneModel(v) { fill('phone-model', v); }\nfunction setOSVersion(v) { fill('os-version', v); }\n"
            + "function setSDKVersion(v) { fill('sdk-version', v); }\nfunction setVipContent(v) { fill('vip-content', v); }\n"
            + "function setNotice(v) { fill('notice', v); }\nfunction setQQ(v) { fill('qq', v); }\n</script>\n";

    /** The deadline given to permanent VIP (vipType "0"). */
    static final LocalDate PERMANENT_DEADLINE = LocalDate.of(2099, 12, 31);
    static final String PERMANENT = "0";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A stored account. The password is the hash the app sent, kept as sent. */
    private static final class Account {
        String id;
        String appid;
        String username;
        String nickName;
        String password;
        String loginType;
        String fromType;
        String createDate;
        String updateDate;
        int isVip;
        String vipType = "";
        LocalDate vipDeadline;
        int vipTimes;
        String orderNo = "";
    }

    private record StoredImage(String contentType, byte[] bytes) {}

    private final JsonObject data;
    private final String baseUrl;
    private final Map<String, Account> accounts = new HashMap<>();          // key: appid + "\n" + username
    private final Map<String, ApiServer.Order> orders = new LinkedHashMap<>(); // key: order code
    private final List<ApiServer.Feedback> feedbacks = new ArrayList<>();
    private final Map<String, StoredImage> images = new HashMap<>();         // key: file name under uploads/
    private long nextUserId = 10001;
    private long nextImageId = 1;

    Backend(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------------------------- config from the data file

    synchronized JsonObject adConfig(Request r) {
        JsonObject configs = data.getAsJsonObject("adConfigs");
        String pkg = r.get("packageName");
        if (pkg.isEmpty() || !configs.has(pkg)) {
            JsonObject answer = envelope(404, "未找到该应用的广告配置");
            answer.addProperty("status", 0);
            return answer;
        }
        JsonObject answer = envelope(200, "成功");
        for (Map.Entry<String, JsonElement> field : configs.getAsJsonObject(pkg).entrySet()) {
            answer.add(field.getKey(), field.getValue().deepCopy());
        }
        return answer;
    }

    synchronized JsonObject appUpdate(Request r) {
        int sent;
        try {
            sent = Integer.parseInt(r.get("versionCode"));
        } catch (NumberFormatException e) {
            return envelope(400, "参数错误：versionCode");
        }
        JsonObject update = data.getAsJsonObject("update");
        if (update.get("versionCode").getAsInt() <= sent) {
            return envelope(201, "已是最新版本");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("appName", update.get("appName").getAsString());
        obj.addProperty("apkUrl", absolute(update.get("apkUrl").getAsString()));
        obj.addProperty("renewContent", update.get("renewContent").getAsString());
        obj.addProperty("versionName", update.get("versionName").getAsString());
        obj.addProperty("isRenew", update.get("isRenew").getAsInt());
        return ok("发现新版本", obj);
    }

    /** api/getPolicyInfo (page "privacy") and api/getPrivateSdkInfo (page "sdkList"). */
    synchronized JsonObject policyInfo(Request r, String page) {
        JsonObject policy = data.getAsJsonObject("policy");
        if (!policy.get("umengid").getAsString().equals(r.get("umengid"))) {
            return envelope(404, "未找到该应用的协议页面");
        }
        JsonObject p = policy.getAsJsonObject("pages").getAsJsonObject(page);
        JsonObject obj = new JsonObject();
        obj.addProperty("id", p.get("id").getAsInt());
        obj.addProperty("pageUrl", p.get("pageUrl").getAsString());
        return ok("成功", obj);
    }

    /** The HTML of the policy page served at {@code path}, or null when no page lives there. */
    synchronized String policyPage(String path) {
        JsonObject pages = data.getAsJsonObject("policy").getAsJsonObject("pages");
        for (Map.Entry<String, JsonElement> e : pages.entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (p.get("pageUrl").getAsString().equals(path)) {
                StringBuilder body = new StringBuilder();
                body.append("<h1>").append(esc(p.get("title").getAsString())).append("</h1>\n");
                for (JsonElement para : p.getAsJsonArray("paragraphs")) {
                    body.append("<p>").append(esc(para.getAsString())).append("</p>\n");
                }
                body.append(POLICY_DETAILS);
                return page(p.get("title").getAsString(), body.toString());
            }
        }
        return null;
    }

    synchronized JsonObject vipPrices(Request r) {
        if (r.get("key").isEmpty()) {
            return envelope(400, "参数错误：key");
        }
        JsonObject vip = data.getAsJsonObject("vip");
        JsonObject answer = envelope(200, "成功");
        answer.addProperty("isWechatAppPay", vip.get("isWechatAppPay").getAsInt());
        answer.addProperty("isAliAppPay", vip.get("isAliAppPay").getAsInt());
        answer.addProperty("isOpen", vip.get("isOpen").getAsInt());
        answer.add("obj", vip.getAsJsonArray("goods").deepCopy());
        return answer;
    }

    synchronized JsonObject vipActivity(Request r) {
        if (r.get("key").isEmpty()) {
            return envelope(400, "参数错误：key");
        }
        JsonObject answer = envelope(200, "成功");
        answer.add("obj", data.getAsJsonObject("activity").deepCopy());
        answer.add("couponList", data.getAsJsonArray("coupons").deepCopy());
        return answer;
    }

    // ---------------------------------------------------------------- feedback and images

    synchronized JsonObject saveFeedback(Request r) {
        String content = r.get("contactData");
        if (content.isEmpty()) {
            return envelope(400, "反馈内容不能为空");
        }
        feedbacks.add(new ApiServer.Feedback(r.get("appid"), r.get("userId"), r.get("username"),
                r.get("channel"), r.get("contactType"), content, r.get("imgSrc"), r.get("version"),
                now()));
        return envelope(200, "提交成功，感谢您的反馈");
    }

    synchronized JsonObject uploadImage(Request r) {
        Request.FilePart file = r.files.get("file");
        if (file == null || file.bytes().length == 0) {
            return envelope(400, "未收到图片文件");
        }
        String type = imageType(file.bytes(), file.contentType());
        String name = "img" + (nextImageId++) + extension(type, file.fileName());
        images.put(name, new StoredImage(type, file.bytes().clone()));
        JsonObject answer = envelope(200, "上传成功");
        answer.addProperty("obj", baseUrl + "uploads/" + name);
        return answer;
    }

    /** A stored upload served under uploads/, or null. */
    synchronized Reply image(String name) {
        StoredImage img = images.get(name);
        return img == null ? null : new Reply(200, img.contentType(), img.bytes().clone());
    }

    synchronized List<ApiServer.Feedback> feedbacks() {
        return List.copyOf(feedbacks);
    }

    // ---------------------------------------------------------------- accounts

    synchronized JsonObject register(Request r) {
        String appid = r.get("appid");
        String username = r.get("username");
        String pwd = r.get("pwd");
        if (appid.isEmpty() || username.isEmpty() || pwd.isEmpty()) {
            return envelope(400, "参数错误：账号或密码为空");
        }
        if (accounts.containsKey(key(appid, username))) {
            return envelope(1, "该账号已注册");
        }
        Account a = new Account();
        a.id = String.valueOf(nextUserId++);
        a.appid = appid;
        a.username = username;
        a.nickName = r.get("nickName").isEmpty() ? username : r.get("nickName");
        a.password = pwd;
        a.loginType = r.get("loginType").isEmpty() ? "1" : r.get("loginType");
        a.fromType = r.get("packageName");
        a.createDate = now();
        a.updateDate = a.createDate;
        accounts.put(key(appid, username), a);
        return ok("注册成功", userJson(a));
    }

    synchronized JsonObject login(Request r) {
        String appid = r.get("appid");
        String username = r.get("username");
        String pwd = r.get("pwd");
        if (appid.isEmpty() || username.isEmpty() || pwd.isEmpty()) {
            return envelope(400, "参数错误：账号或密码为空");
        }
        Account a = accounts.get(key(appid, username));
        if (a == null) {
            return envelope(202, "账号不存在，请先注册");
        }
        if (!a.password.equals(pwd)) {
            return envelope(203, "密码错误");
        }
        return ok("登录成功", userJson(a));
    }

    synchronized JsonObject changePassword(Request r) {
        String oldPsw = r.get("oldPsw");
        String newPsw = r.get("newPsw");
        if (r.get("appid").isEmpty() || r.get("username").isEmpty() || oldPsw.isEmpty() || newPsw.isEmpty()) {
            return envelope(400, "参数错误");
        }
        Account a = accounts.get(key(r.get("appid"), r.get("username")));
        if (a == null) {
            return envelope(202, "账号不存在");
        }
        if (!a.password.equals(oldPsw)) {
            return envelope(203, "原密码错误");
        }
        a.password = newPsw;
        a.updateDate = now();
        return ok("密码修改成功", userJson(a));
    }

    synchronized JsonObject deleteAccount(Request r) {
        if (r.get("appid").isEmpty() || r.get("username").isEmpty() || r.get("password").isEmpty()) {
            return envelope(400, "参数错误");
        }
        String k = key(r.get("appid"), r.get("username"));
        Account a = accounts.get(k);
        if (a == null) {
            return envelope(202, "账号不存在");
        }
        if (!a.password.equals(r.get("password"))) {
            return envelope(203, "密码错误");
        }
        accounts.remove(k);
        return envelope(200, "注销成功");
    }

    // ---------------------------------------------------------------- orders and VIP

    /** Why an order cannot be placed, or null. */
    private static String orderProblem(Request r, String code, Account a, JsonObject goods) {
        return code.isEmpty() ? "缺少订单号"
                : a == null ? "账号不存在"
                : !r.get("userid").isEmpty() && !r.get("userid").equals(a.id) ? "用户信息不一致"
                : goods == null ? "商品不存在"
                : null;
    }

    /** orderApi/viewNew: the order comes from the goods id (vipPriceId) and an optional coupon. */
    synchronized Reply orderNew(Request r) {
        String code = r.get("code");
        Account a = accounts.get(key(r.get("appid"), r.get("username")));
        JsonObject goods = findGoods("id", r.get("vipPriceId"));
        String problem = orderProblem(r, code, a, goods);
        if (problem != null) {
            return orderFailed(problem);
        }
        BigDecimal price = decimal(str(goods, "productPrice"));
        if ("1".equals(r.get("priceType")) && !str(goods, "zPrice").isEmpty()) {
            price = decimal(str(goods, "zPrice")); // the retention price
        }
        String couponId = r.get("bsVipRetentionId");
        JsonObject coupon = findCoupon(couponId, str(goods, "productKey"));
        if (coupon != null) {
            price = price.subtract(decimal(str(coupon, "price")));
        } else {
            couponId = "";
        }
        return placeOrder(r, code, a, goods, price, couponId);
    }

    /** orderApi/view (legacy): the order names its vipType and amount. */
    synchronized Reply orderLegacy(Request r) {
        String code = r.get("code");
        Account a = accounts.get(key(r.get("appid"), r.get("username")));
        JsonObject goods = findGoods("productKey", r.get("vipType"));
        String problem = orderProblem(r, code, a, goods);
        if (problem != null) {
            return orderFailed(problem);
        }
        BigDecimal price;
        try {
            price = new BigDecimal(r.get("amount"));
        } catch (NumberFormatException e) {
            price = decimal(str(goods, "productPrice"));
        }
        return placeOrder(r, code, a, goods, price, "");
    }

    private Reply placeOrder(Request r, String code, Account a, JsonObject goods, BigDecimal price, String couponId) {
        ApiServer.Order order = orders.get(code);
        if (order == null) {
            BigDecimal minimum = new BigDecimal("0.01");
            String amount = price.max(minimum).setScale(2, RoundingMode.HALF_UP).toPlainString();
            order = new ApiServer.Order(code, a.appid, a.username, a.id, str(goods, "id"),
                    str(goods, "accName"), str(goods, "productKey"), days(goods), amount,
                    r.get("type"), couponId, r.get("name"), now(), false);
            orders.put(code, order);
        } else if (!order.appid().equals(a.appid) || !order.username().equals(a.username)) {
            return orderFailed("订单号已被使用");
        }
        return orderPage(order);
    }

    synchronized JsonObject updateVip(Request r) {
        Account a = accounts.get(key(r.get("appid"), r.get("username")));
        if (a == null) {
            return envelope(202, "账号不存在");
        }
        if (!a.password.equals(r.get("psw"))) {
            return envelope(203, "密码错误");
        }
        ApiServer.Order order = orders.get(r.get("orderNo"));
        if (order == null || !order.appid().equals(a.appid) || !order.username().equals(a.username)) {
            return envelope(204, "订单不存在");
        }
        if (!order.paid()) {
            return envelope(205, "订单未支付");
        }
        return ok("会员开通成功", userJson(a));
    }

    /** The test hook: marks an order paid and grants its VIP to the account that placed it. */
    synchronized void markOrderPaid(String code) {
        ApiServer.Order order = orders.get(code);
        if (order == null) {
            throw new IllegalArgumentException("no order with code " + code);
        }
        if (order.paid()) {
            return;
        }
        orders.put(code, order.asPaid());
        Account a = accounts.get(key(order.appid(), order.username()));
        if (a == null || !a.id.equals(order.userId())) {
            return; // the account was deleted since; nothing to grant
        }
        LocalDate today = LocalDate.now();
        boolean permanentNow = a.isVip == 1 && PERMANENT.equals(a.vipType);
        if (PERMANENT.equals(order.vipType()) || permanentNow) {
            a.vipType = PERMANENT;
            a.vipDeadline = PERMANENT_DEADLINE;
        } else {
            LocalDate from = vipActive(a, today) ? a.vipDeadline : today;
            a.vipType = order.vipType();
            a.vipDeadline = from.plusDays(order.days());
        }
        a.isVip = 1;
        a.vipTimes++;
        a.orderNo = code;
        a.updateDate = now();
    }

    synchronized List<ApiServer.Order> orders() {
        return List.copyOf(orders.values());
    }

    // ---------------------------------------------------------------- helpers

    private static boolean vipActive(Account a, LocalDate today) {
        // The app counts a deadline as passed from the start of that day.
        return a.isVip == 1 && a.vipDeadline != null && a.vipDeadline.isAfter(today);
    }

    private JsonObject userJson(Account a) {
        LocalDate today = LocalDate.now();
        if (a.isVip == 1 && !vipActive(a, today)) {
            a.isVip = 0; // the VIP time ran out
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("username", a.username);
        u.addProperty("nickName", a.nickName);
        u.addProperty("password", a.password);
        u.addProperty("isVip", a.isVip);
        u.addProperty("vipType", a.vipType);
        if (a.isVip == 1) {
            u.addProperty("vipDay", PERMANENT.equals(a.vipType) ? ""
                    : String.valueOf(ChronoUnit.DAYS.between(today, a.vipDeadline)));
        } else {
            u.addProperty("vipDay", "");
        }
        if (a.vipDeadline != null) {
            u.addProperty("vipDeadline", a.vipDeadline.format(DAY));
        }
        u.addProperty("vipTimes", String.valueOf(a.vipTimes));
        u.addProperty("createDate", a.createDate);
        u.addProperty("updateDate", a.updateDate);
        u.addProperty("state", "1");
        u.addProperty("appid", a.appid);
        u.addProperty("fromType", a.fromType);
        u.addProperty("loginType", a.loginType);
        u.addProperty("orderNo", a.orderNo);
        u.addProperty("isOldUser", a.vipTimes > 0 ? "1" : "0");
        u.addProperty("openVipFaild", false);
        return u;
    }

    private JsonObject findGoods(String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement g : data.getAsJsonObject("vip").getAsJsonArray("goods")) {
            if (value.equals(str(g.getAsJsonObject(), field))) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The coupon with this id, if it applies to goods of this productKey. */
    private JsonObject findCoupon(String couponId, String productKey) {
        for (JsonElement c : data.getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (str(coupon, "id").equals(couponId) && str(coupon, "vipType").equals(productKey)) {
                return coupon;
            }
        }
        return null;
    }

    private static int days(JsonObject goods) {
        try {
            return Integer.parseInt(str(goods, "cardDayNum"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Reply orderPage(ApiServer.Order o) {
        String payName = switch (o.payType()) {
            case "wxpay" -> "微信支付";
            case "alipay" -> "支付宝";
            default -> "未选择";
        };
        String body = "<h1>" + (o.paid() ? "订单已支付" : "订单待支付") + "</h1>\n"
                + "<table>\n"
                + row("订单号", o.code())
                + row("商品", o.goodsName())
                + row("金额", "¥" + o.amount())
                + row("支付方式", payName)
                + row("状态", o.paid() ? "已支付" : "待支付")
                + "</table>\n"
                + (o.paid() ? "" : "<p>本地服务器没有接入支付渠道，订单保持待支付状态。</p>\n"
                        + "<p><a id=\"pay\" href=\"" + esc(payLink(o)) + "\">去支付</a></p>\n");
        return new Reply(200, HTML, utf8(page("确认订单", body)));
    }

    /** The address an H5 pay page hands to the pay app; no such app exists on this host. */
    private static String payLink(ApiServer.Order o) {
        return ("alipay".equals(o.payType()) ? "alipays://platformapi/startapp?appId=20000067&orderId="
                : "weixin://wap/pay?prepayid=") + o.code();
    }

    private static Reply orderFailed(String why) {
        return new Reply(400, HTML, utf8(page("确认订单", "<h1>订单创建失败</h1>\n<p>" + esc(why) + "</p>\n")));
    }

    private static String row(String name, String value) {
        return "<tr><th>" + esc(name) + "</th><td>" + esc(value) + "</td></tr>\n";
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;line-height:1.6}"
                + "th{text-align:left;padding-right:16px;color:#666}</style>"
                + "</head><body>\n" + body + "</body></html>\n";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] utf8(String s) {
        return s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement obj) {
        JsonObject o = envelope(200, msg);
        o.add("obj", obj);
        return o;
    }

    private String absolute(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
    }

    private static String key(String appid, String username) {
        return appid + "\n" + username;
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private static String imageType(byte[] b, String declared) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return declared == null || declared.isEmpty() ? "application/octet-stream" : declared;
    }

    private static String extension(String type, String fileName) {
        return switch (type) {
            case "image/png" -> ".png";
            case "image/jpeg" -> ".jpg";
            case "image/gif" -> ".gif";
            case "image/webp" -> ".webp";
            default -> {
                int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
                String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
                yield ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".bin";
            }
        };
    }
}

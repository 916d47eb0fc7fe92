package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's backend (the host behind {@code ApiConfig.BASE_URL}), which is not
 * available here. It is a small local HTTP server on the JDK's com.sun.net.httpserver that serves
 * every path the app calls, with real logic: accounts per appid with the password hash the app
 * sends, VIP goods, activity and coupons, ad config, update info and policy pages from the data
 * file it ships (stubs/server/data.json), feedback and uploaded images kept in memory, and orders.
 *
 * <p>JSON answers use the {@code {code, msg, obj}} envelope the app's models read. Every path takes
 * GET query parameters as well as urlencoded or multipart POST forms.
 *
 * <p>No payment provider exists here: the order pages only record an unpaid order and link to the
 * pay app (weixin:// or alipays://), which this host does not have. An order is
 * paid only by a test's own call to {@link #markOrderPaid(String)}, which also grants the ordering
 * user the VIP of the ordered goods.
 *
 * <p>The data file is read from the path in the system property {@code iee.server.data}, by
 * default {@code stubs/server/data.json} relative to the working directory.
 */
public final class ApiServer {

    /** A feedback form as received on api/baZi/saveUserContact. */
    public record Feedback(String appid, String userId, String username, String channel, String contactType,
                           String contactData, String imgSrc, String version, String receivedAt) {}

    /** An order placed through orderApi/viewNew or orderApi/view. {@code days} 0 with vipType "0" is permanent. */
    public record Order(String code, String appid, String username, String userId, String goodsId, String goodsName,
                        String vipType, int days, String amount, String payType, String couponId, String name,
                        String createdAt, boolean paid) {
        Order asPaid() {
            return new Order(code, appid, username, userId, goodsId, goodsName, vipType, days, amount, payType,
                    couponId, name, createdAt, true);
        }
    }

    public static final String DATA_PROPERTY = "iee.server.data";
    static final String DEFAULT_DATA = "stubs/server/data.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Backend backend;
    private final Map<String, Function<Request, JsonObject>> jsonRoutes;

    private ApiServer(HttpServer http, ExecutorService pool, JsonObject data) {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        this.backend = new Backend(data, baseUrl);
        this.jsonRoutes = Map.ofEntries(
                Map.entry("api/queryAdIdByPackage", backend::adConfig),
                Map.entry("api/appIsRenew", backend::appUpdate),
                Map.entry("api/getPolicyInfo", r -> backend.policyInfo(r, "privacy")),
                Map.entry("api/getPrivateSdkInfo", r -> backend.policyInfo(r, "sdkList")),
                Map.entry("api/baZi/saveUserContact", backend::saveFeedback),
                Map.entry("api/uploadImage", backend::uploadImage),
                Map.entry("api/doRegisterOnNew", backend::register),
                Map.entry("api/doLoginOnNew", backend::login),
                Map.entry("api/updatePswOnNew", backend::changePassword),
                Map.entry("api/delAccount", backend::deleteAccount),
                Map.entry("api/queryVipPriceByKey", backend::vipPrices),
                Map.entry("api/vip/queryActivityConfig", backend::vipActivity),
                Map.entry("api/updateVip", backend::updateVip));
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static ApiServer start(int port) {
        JsonObject data = loadData();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, runnable -> {
                Thread t = new Thread(runnable, "iee-api-server");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            ApiServer server = new ApiServer(http, pool, data);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the API server on port " + port, e);
        }
    }

    /** "http://localhost:&lt;port&gt;/", ending in "/" like ApiConfig.BASE_URL. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Marks the order paid and grants its goods' VIP to the user who placed it. This is the only
     * way an order gets paid. Throws IllegalArgumentException for an unknown order code.
     */
    public void markOrderPaid(String orderCode) {
        backend.markOrderPaid(orderCode);
    }

    /** The orders placed so far, oldest first. */
    public List<Order> orders() {
        return backend.orders();
    }

    /** The feedback forms received so far, oldest first. */
    public List<Feedback> feedbacks() {
        return backend.feedbacks();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Backend.Reply reply;
            try {
                reply = route(Request.read(ex));
            } catch (Exception e) {
                e.printStackTrace();
                reply = json(500, Backend.envelope(500, "服务器内部错误"));
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status(), head ? -1 : reply.body().length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body());
                }
            }
        }
    }

    private Backend.Reply route(Request r) {
        Function<Request, JsonObject> api = jsonRoutes.get(r.path);
        if (api != null) {
            return json(200, api.apply(r));
        }
        switch (r.path) {
            case "orderApi/viewNew":
                return backend.orderNew(r);
            case "orderApi/view":
                return backend.orderLegacy(r);
            default:
                break;
        }
        if (r.path.startsWith("uploads/")) {
            Backend.Reply image = backend.image(r.path.substring("uploads/".length()));
            if (image != null) {
                return image;
            }
        }
        String policy = backend.policyPage(r.path);
        if (policy != null) {
            return new Backend.Reply(200, Backend.HTML, Backend.utf8(policy));
        }
        return json(404, Backend.envelope(404, "接口不存在：" + r.path));
    }

    private static Backend.Reply json(int status, JsonElement body) {
        return new Backend.Reply(status, Backend.JSON, Backend.utf8(GSON.toJson(body)));
    }

    // ---------------------------------------------------------------- data file

    /** Reads the data file named by the system property, or the default path, or the classpath copy. */
    private static JsonObject loadData() {
        String configured = System.getProperty(DATA_PROPERTY);
        Path path = Path.of(configured != null ? configured : DEFAULT_DATA);
        try {
            if (Files.isRegularFile(path)) {
                return parse(Files.readString(path, StandardCharsets.UTF_8), path.toString());
            }
            if (configured != null) {
                throw new IllegalStateException("data file not found: " + path.toAbsolutePath());
            }
            try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
                if (in == null) {
                    throw new IllegalStateException("data file not found: " + path.toAbsolutePath()
                            + " (set -D" + DATA_PROPERTY + "=<path>)");
                }
                return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), "classpath server/data.json");
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the data file " + path, e);
        }
    }

    private static JsonObject parse(String text, String source) {
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        for (String section : new String[] {"update", "adConfigs", "policy", "vip", "activity", "coupons"}) {
            if (!data.has(section)) {
                throw new IllegalStateException("data file " + source + " has no \"" + section + "\" section");
            }
        }
        return data;
    }
}

// Stand-in for RxHttp's class rxhttp.RxHttp, which the RxHttp library generates in the app from
// @DefaultDomain unnamed.ApiConfig.BASE_URL. Here: collects params and headers, resolves a relative
// URL against ApiConfig.BASE_URL when the request runs, executes it on OkHttp on Schedulers.io() and
// parses the body (Gson via SimpleParser) into an RxJava3 Observable that emits one value.
package rxhttp;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;
import unnamed.ApiConfig;

public abstract class RxHttp<R extends RxHttp<R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    final List<Map.Entry<String, String>> params = new ArrayList<>();

    RxHttp(String url) {
        this.url = url;
    }

    /** GET; params go into the query string. */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    /** POST with a form body (multipart once a file is added). */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** Adds a param; null is sent as an empty value, anything else as String.valueOf(value). */
    public R add(String key, Object value) {
        params.add(new AbstractMap.SimpleImmutableEntry<>(key, value == null ? "" : String.valueOf(value)));
        return self();
    }

    public R addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return self();
    }

    public R addHeader(String key, String value) {
        headers.add(key, value);
        return self();
    }

    /** Parses the whole response body with Gson into type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    /**
     * Runs the request when subscribed (on Schedulers.io()); disposing cancels the call, and a
     * failure after disposal is dropped.
     */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            T value;
            try {
                Call call = CLIENT.newCall(buildRequest(resolveUrl(), headers.build()));
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    value = parser.onParse(response);
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(value);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    abstract Request buildRequest(HttpUrl url, Headers headers);

    private HttpUrl resolveUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return HttpUrl.get(url);
        }
        String base = ApiConfig.BASE_URL;
        if (base == null) {
            throw new IllegalStateException("ApiConfig.BASE_URL is not set");
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = url.startsWith("/");
        if (baseSlash && pathSlash) {
            return HttpUrl.get(base + url.substring(1));
        }
        return HttpUrl.get(baseSlash || pathSlash ? base + url : base + "/" + url);
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }
}

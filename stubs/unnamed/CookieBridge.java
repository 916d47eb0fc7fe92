// Stand-in for the default CookieJar methods of RxHttp's ICookieJar: OkHttp's save and load go to
// the cache's store and load.
package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class CookieBridge {

    private CookieBridge() {
    }

    public static void saveFromResponse(CookieCache cache, HttpUrl url, List<Cookie> cookies) {
        cache.storeCookies(url, cookies);
    }

    public static List<Cookie> loadForRequest(CookieCache cache, HttpUrl url) {
        return cache.loadCookies(url);
    }
}

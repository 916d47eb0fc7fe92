// Stand-in for RxHttp's cookie store interface (rxhttp.wrapper.cookie.ICookieJar) under the names
// the fragments use: an OkHttp CookieJar that loads and stores the cookies of a url.
package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public interface CookieCache extends CookieJar {

    List<Cookie> loadCookies(HttpUrl url);

    void storeCookies(HttpUrl url, List<Cookie> cookies);
}

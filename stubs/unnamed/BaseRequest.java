// Stand-in for RxHttp's request param base (rxhttp.wrapper.param.AbstractParam) under the names
// the fragments call: the url, the method and key-value params; the url with the params as its
// query, and the request body a subclass builds.
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.Method;

public abstract class BaseRequest<P extends BaseRequest<P>> {

    private final String url;
    private final Method method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();

    public BaseRequest(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public abstract RequestBody buildBody();

    public RequestBody buildRequestBody() {
        return buildBody();
    }

    public abstract P add(String key, Object value);

    @SuppressWarnings("unchecked")
    public final P addKeyValue(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return (P) this;
    }

    public final String toUrlString() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> param : params) {
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.toString();
    }
}

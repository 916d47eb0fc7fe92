// Stand-in for RxHttp's generated rxhttp.RxHttpNoBodyParam (what RxHttp.get returns): a GET request
// whose params are appended to the URL's query string (a query already in the URL is kept).
package rxhttp;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(String url) {
        super(url);
    }

    @Override
    Request buildRequest(HttpUrl url, Headers headers) {
        HttpUrl.Builder withQuery = url.newBuilder();
        for (Map.Entry<String, String> param : params) {
            withQuery.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(withQuery.build()).headers(headers).get().build();
    }
}

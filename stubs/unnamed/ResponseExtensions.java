// Stand-in for RxHttp's response helpers (OkHttpCompat) under the names the fragments call: the
// converter a request carries as its IConverter tag, and whether the body is a stream of unknown
// length.
package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.IConverter;

public final class ResponseExtensions {

    private ResponseExtensions() {
    }

    public static boolean isStreamingBody(Response response) {
        ResponseBody body = response.body();
        return body != null && body.contentLength() == -1;
    }

    public static IConverter getConverter(Response response) {
        return response.request().tag(IConverter.class);
    }
}

// Stand-in for RxHttp's rxhttp.wrapper.exception.ExceptionHelper: the body of a successful
// response, or an IOException for a failed one.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static ResponseBody throwIfFatal(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("No body: " + response.request().url());
        }
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + ' ' + response.message() + ": " + response.request().url());
        }
        return body;
    }
}

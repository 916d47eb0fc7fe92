// Stand-in for RxHttp's rxhttp.wrapper.parse.SimpleParser: parses the whole response body with Gson
// into T. T comes from the constructor, or from the type argument of a subclass
// (class P extends SimpleParser<Model> {}, or Kotlin's object : SimpleParser<Model>() {}).
// A non-2xx status or an empty body is an IOException.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class SimpleParser<T> implements Parser<T> {

    /**
     * Always plain Gson here; RxHttp's parser converts with the converter configured for the
     * request.
     */
    private static final Gson GSON = new Gson();

    private final Type type;

    /** For subclasses that fix T as their superclass's type argument. */
    protected SimpleParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " must give SimpleParser a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public SimpleParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " from " + response.request().url());
        }
        T value = GSON.fromJson(text, type);
        if (value == null) {
            throw new IOException("Empty body from " + response.request().url());
        }
        return value;
    }
}

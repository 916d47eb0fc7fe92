/*
 * Request parameter type that builds no request body; toString shows the URL form, and add
 * forwards pairs to addKeyValue.
 */
package unnamed;

import okhttp3.RequestBody;

import rxhttp.wrapper.param.Method;

public class NullBodyParam extends BaseRequest<NullBodyParam> {

    public NullBodyParam(String url, Method method) {
        super(url, method);
    }

    @Override
    final public RequestBody buildBody() {
        return null;
    }

    @Override
    public String toString() {
        return toUrlString();
    }

    @Override
    public NullBodyParam add(String key, Object value) {
        return addKeyValue(key, value);
    }
}

/*
 * Request parameter base that checks the body size before sending. When a progress callback is
 * set, it also wraps the body in a ProgressRequestBody that reports progress to that callback.
 */
package unnamed;

import java.io.IOException;

import okhttp3.RequestBody;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.progress.ProgressRequestBody;

public abstract class ProgressParam<P extends ProgressParam<P>> extends BaseRequest<P> {

    public ProgressCallback progressListener;

    /**
     * 0x7fffffff is 2147483647 bytes, one byte under 2 GiB.
     */
    public long maxContentLength = 0x7fffffff; //允许传送的最大数据量2GB

    public ProgressParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public final RequestBody buildRequestBody() {
        RequestBody requestBody = buildBody();
        long contentLength;
        try {
            // An unknown length is reported as -1, which always passes the limit; e.g. a
            // 3000000000-byte body exceeds 2147483647 and throws.
            contentLength = requestBody.contentLength();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        if (contentLength > maxContentLength) {
            throw new IllegalArgumentException("The contentLength cannot be greater than " + maxContentLength + " bytes, the current contentLength is " + contentLength + " bytes");
        }
        if (progressListener != null) {
            requestBody = new ProgressRequestBody(requestBody, progressListener);
        }
        return requestBody;
    }

    /**
     * 设置进度监听器
     *
     * @param listener 监听器
     */
    public final P setProgressCallback(ProgressCallback listener) {
        // The unchecked cast holds because P is bound to the concrete subclass type.
        this.progressListener = listener;
        return (P) this;
    }

}

// Stand-in for RxHttp's rxhttp.wrapper.progress.ProgressRequestBody: writes the wrapped body and
// reports each whole percent written to the callback.
package rxhttp.wrapper.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.callback.ProgressCallback;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressCallback callback;

    public ProgressRequestBody(RequestBody requestBody, ProgressCallback callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;
            int lastProgress;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (progress > lastProgress) {
                    lastProgress = progress;
                    callback.onProgress(progress, written, total);
                }
            }
        });
        requestBody.writeTo(counting);
        counting.flush();
    }
}

// Stand-in for RxHttp's rxhttp.wrapper.callback.ProgressCallback: told how much of a body has
// been written.
package rxhttp.wrapper.callback;

public interface ProgressCallback {

    void onProgress(int progress, long currentSize, long totalSize);
}

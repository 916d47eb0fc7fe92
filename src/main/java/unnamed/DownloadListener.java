/*
 * Covers per-runnable progress with speed and byte counts, total-byte ticks, completion, errors,
 * warnings and whether an exception should trigger a retry.
 */
package unnamed;

/**
 * Callbacks reported while a download runs.
 */
public interface DownloadListener {
	public void onProgress(final com.liulishuo.filedownloader.download.DownloadRunnable task, long downloadSpeed,
						   long downloadedBytes);

	public void onComplete();

	public void onError(Exception exception);

	public void onWarning(Exception exception);

	public void onTick(long totalDownloadedBytes);

	boolean shouldRetry(final Exception exception);
}

/*
 * Describes a download task: its URL, target path, byte counts, speed, status and error, plus
 * headers, listener and retry settings. Setters return the task so calls can be chained. Nested
 * interfaces cover lifecycle callbacks for begin, progress and over, and a running handle that
 * exposes the task through getOrigin and offers start, free and id matching. They also include a
 * finish listener and a starter whose start returns an int.
 */
package unnamed;

import com.liulishuo.filedownloader.ITaskHunter;

public interface DownloadTask {
    DownloadTask setListener(DownloadListener listener);

    DownloadListener getListener();

    int getRetryCount();

    DownloadTask setPath(String path);

    long getTotalBytes();

    boolean isSyncCallback();

    boolean isLargeFile();

    long getSoFarBytes();

    boolean isWifiRequired();

    int getSpeed();

    byte getStatus();

    Throwable getError();

    boolean isRunning();

    boolean isPathAsDirectory();

    int getId();

    String getUrl();

    int getCallbackProgressTimes();

    Starter getStarter();

    int getSmallTotalBytes();

    String getPath();

    boolean isReusedOldFile();

    boolean isForceReDownload();

    int getMinIntervalUpdateSpeed();

    Object getTag();

    DownloadTask addHeader(String name, String value);

    int getSmallSoFarBytes();

    int getAutoRetryTimes();

    String getFilename();

    String getTargetFilePath();

    interface LifecycleCallback {
        void onProgress();

        void onOver();

        void onBegin();
    }

    interface RunningTask {
        Object getPauseLock();

        boolean isOver();

        boolean isMarkedAdded();

        ITaskHunter.IMessageHandler getMessageHandler();

        void markAdded();

        boolean matches(int id);

        int getAttachKey();

        DownloadTask getOrigin();

        void free();

        void start();

        boolean hasFinishListener();

        void setAttachKeyDefault();
    }

    interface FinishListener {
        void onFinished(DownloadTask task);
    }

    interface Starter {
        int start();
    }
}

// Stand-in for RxHttp's OkHttpCompat.newDiskLruCache and closeQuietly: opens OkHttp's
// DiskLruCache and closes quietly.
package unnamed;

import java.io.Closeable;
import java.io.File;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

/**
 * Opens OkHttp's DiskLruCache on the shared TaskRunner, and closes a Closeable, ignoring null and
 * any exception.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static DiskLruCache open(FileSystem fileSystem, File directory, int appVersion, int valueCount, long maxSize) {
        return new DiskLruCache(fileSystem, directory, appVersion, valueCount, maxSize, TaskRunner.INSTANCE);
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}

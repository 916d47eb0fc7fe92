package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Reads and writes cached files by key.
 */
public interface DiskCache {
  /**
   * Creates disk cache instances.
   */
  interface Factory {
    /**
     * Returns a disk cache, or {@code null} if none is available.
     */
    @Nullable
    DiskCache create();
  }

  /**
   * Writes data into a cache file.
   */
  interface Writer {
    /**
     * Writes data to the given file.
     *
     * @param file the file to write the data to
     */
    boolean write(@NonNull File file);
  }

  /**
   * Returns the cached file for the given key, or {@code null} if there is none.
   */
  @Nullable
  File get(Key key);

  /**
   * Stores data for the given key using the given writer.
   */
  void put(Key key, Writer writer);
}

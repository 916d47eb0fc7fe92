/*
 * Stores cookies per host in two optional layers: an in-memory map and a DiskLruCache under
 * cacheDirectory. The constructor requires at least one layer. Loads try memory first, then disk,
 * and copy non-empty disk results back into memory. Stores write to memory first, then to disk.
 * Each host's disk entry is keyed by the MD5 hex of the host name. It holds a four-byte count
 * followed by one cookie string per line.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public class PersistentCookieCache implements CookieCache {

  /** Disk cache instance. */
  public DiskLruCache diskCache;

  /** Memory cache instance, keyed by host. */
  public Map<String, List<Cookie>> memoryCookies;

  /** Cookie cache directory. */
  public File cacheDirectory;

  /** Disk cache size. */
  public long maxSize;

  public PersistentCookieCache(File cacheDirectory) {
    // Turns on the memory layer and uses Integer.MAX_VALUE as the disk size limit.
    this(cacheDirectory, Integer.MAX_VALUE, true);
  }

  public PersistentCookieCache(File cacheDirectory, long maxSize, boolean memoryCache) {
    // A null directory turns off the disk layer, and memoryCache false turns off the map. With
    // both off, cookies would have nowhere to go.
    if (!memoryCache && cacheDirectory == null) {
      throw new IllegalArgumentException("Memory or disk caching must be enabled");
    }
    if (memoryCache) {
      this.memoryCookies = new ConcurrentHashMap<>();
    }
    this.cacheDirectory = cacheDirectory;
    this.maxSize = maxSize;
  }

  @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    CookieBridge.saveFromResponse(this, url, cookies);
  }

  @Override public List<Cookie> loadForRequest(HttpUrl url) {
    return CookieBridge.loadForRequest(this, url);
  }

  @Override
  public List<Cookie> loadCookies(HttpUrl url) {

    String host = url.host();

    // Check memory cache.
    if (memoryCookies != null) {
      // A hit in memory returns at once, so disk is read only for hosts not yet in the map.
      List<Cookie> cookies = memoryCookies.get(host);
      if (cookies != null) {
        return Collections.unmodifiableList(cookies);
      }
    }

    // Empty collection by default.
    List<Cookie> result = new ArrayList<>();

    // Lookup disk cache.
    DiskLruCache cache = openCache();
    if (cache == null) {
      return Collections.unmodifiableList(result);
    }
    DiskLruCache.Snapshot snapshot = null;
    try {
      snapshot = cache.get(cacheKey(host));
      if (snapshot == null) {
        return Collections.unmodifiableList(result);
      }
      // Read cookies from source.
      List<Cookie> cookies = readCookies(url, snapshot.getSource(0));
      if (!cookies.isEmpty()) {
        // Update result with non empty cookies.
        result.addAll(cookies);
      }
    } catch (Exception ioe) {
      // A read or parse failure is printed and swallowed. Because result is filled only after a
      // full read, the caller then gets an empty list.
      ioe.printStackTrace();
    } finally {
      CacheUtils.close(snapshot);
    }
    // Only non-empty results go into memory, so a host with no cookies is looked up on disk again
    // on every load.
    if (!result.isEmpty() && memoryCookies != null) {
      memoryCookies.put(host, result);
    }
    return Collections.unmodifiableList(result);
  }

  @Override
  public void storeCookies(HttpUrl url, List<Cookie> cookies) {

    String host = url.host();

    // Add cookies to memory cache.
    if (memoryCookies != null) {
      // The caller's list is stored as given, without a copy, so later changes the caller makes to
      // it show in the memory layer.
      memoryCookies.put(host, cookies);
    }

    // Get disk cache or return immediately.
    DiskLruCache cache = openCache();
    if (cache == null) {
      return;
    }
    DiskLruCache.Editor editor = null;
    try {
      editor = cache.edit(cacheKey(host));
      if (editor != null) {
        writeCookies(editor, cookies);
        editor.commit();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      // Runs after a successful commit too. Any exception from aborting is swallowed inside
      // abortEditor.
      abortEditor(editor);
    }
  }

  /** @return cache instance. */
  public final synchronized DiskLruCache openCache() {
    // Synchronized, so concurrent callers open the disk cache at most once. With no directory it
    // keeps returning null.
    if (cacheDirectory != null && diskCache == null) {
      diskCache = CacheUtils.open(FileSystem.SYSTEM, cacheDirectory, 1, 1, maxSize);
    }
    return diskCache;
  }

  public final List<Cookie> readCookies(HttpUrl url, Source source) throws IOException {
    List<Cookie> result = new ArrayList<>();
    try {
      BufferedSource buffer = Okio.buffer(source);
      // The leading int sets how many lines are read. readUtf8LineStrict throws if the data ends
      // before a newline, which fails the whole load for that host.
      int size = buffer.readInt();
      for (int i = 0; i < size; i++) {
        String cookieString = buffer.readUtf8LineStrict();
        Cookie cookie = Cookie.parse(url, cookieString);
        result.add(cookie);
      }
    } finally {
      source.close();
    }
    return result;
  }

  public final void writeCookies(DiskLruCache.Editor editor, List<Cookie> cookies) throws IOException {
    BufferedSink buffer = Okio.buffer(editor.newSink(0));
    buffer.writeInt(cookies.size());
    for (Cookie cookie : cookies) {
      // Each cookie's toString is followed by a newline byte (10), matching the line reads in
      // readCookies. Closing the buffer at the end flushes it into the editor's sink.
      buffer.writeUtf8(cookie.toString()).writeByte(10);
    }
    buffer.close();
  }

  /** Generates md5 hash from source. */
  public static String cacheKey(String source) {
    // The host is UTF-8 encoded, hashed with MD5 and written as 32 lowercase hex characters.
    return ByteString.encodeUtf8(source).md5().hex();
  }

  /** Quietly aborts editor. */
  public final void abortEditor(DiskLruCache.Editor editor) {
    try {
      if (editor != null) {
        editor.abort();
      }
    } catch (Exception ignored) {
    }
  }
}

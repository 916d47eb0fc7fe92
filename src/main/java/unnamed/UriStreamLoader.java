/*
 * Glide model loader that serves media-store image Uris only at thumbnail sizes, producing load
 * data keyed by the Uri with a thumbnail image fetcher. The nested factory creates a fresh loader
 * for each build call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * A {@link ModelLoader} that loads InputStreams for Uris.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
  public final Context context;

  public UriStreamLoader(Context context) {
    // Keeps the application context rather than the one passed in, so a loader does not hold on to
    // a shorter-lived context.
    this.context = context.getApplicationContext();
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context context;

    public Factory(Context context) {
      // The factory stores the context as given; each loader built from it switches to the
      // application context.
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry registry) {
      // The registry is not used; each call returns a new loader.
      return new UriStreamLoader(context);
    }
  }

  @Override
  public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width,
                                             int height, @NonNull Options options) {
    // For sizes that are not thumbnail sizes, this returns null, so other loaders registered for
    // Uri can take larger requests.
    return MediaStoreUtil.isThumbnailSize(width, height)
        ? new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri))
        : null;
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }
}

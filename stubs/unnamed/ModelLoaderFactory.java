// Stand-in for Glide's ModelLoaderFactory (com.bumptech.glide.load.model) in the form that
// unnamed/ModelLoaderRegistry and unnamed/UriStreamLoader use: build(...) receives that registry,
// where Glide's own factory receives its MultiModelLoaderFactory.
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

public interface ModelLoaderFactory<T, Y> {

    @NonNull
    ModelLoader<T, Y> build(ModelLoaderRegistry multiFactory);
}

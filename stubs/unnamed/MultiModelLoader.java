// Stand-in for Glide's package-private MultiModelLoader (com.bumptech.glide.load.model), which
// unnamed/ModelLoaderRegistry builds when several loaders match: it handles a model when one of its
// loaders does, and loads with the first loader that gives load data for it.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    private final List<ModelLoader<Model, Data>> modelLoaders;

    public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> modelLoaders,
                            @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this.modelLoaders = modelLoaders;
    }

    @Nullable
    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
                                        @NonNull Options options) {
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) {
                LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                // Glide falls back across all matching loaders' fetchers; this stub returns only
                // the first.
                if (loadData != null) return loadData;
            }
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) return true;
        }
        return false;
    }
}

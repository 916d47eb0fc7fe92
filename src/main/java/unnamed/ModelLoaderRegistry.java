package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Maintains an ordered collection of {@link ModelLoaderFactory}s. */
public class ModelLoaderRegistry {
  /**
   * Order matters: lookups walk the entries front to back, so earlier entries give earlier
   * loaders.
   */
  public final List<Entry<?, ?>> entries = new ArrayList<>();
  public final MultiModelLoaderFactory multiFactory;
  /**
   * Holds entries whose factory is currently building. It is cleared on any failure.
   */
  public final Set<Entry<?, ?>> entriesInUse = new HashSet<>();

  @SuppressWarnings({"rawtypes", "unchecked"})
  @NonNull
  public static <Model, Data> ModelLoader<Model, Data> emptyLoader() {
    // One shared instance serves every type; the unchecked cast works because it never produces or
    // reads a value of either type.
    return (ModelLoader) emptyModelLoader;
  }

  public static final ModelLoader<Object, Object> emptyModelLoader =
      new EmptyModelLoader();

  public final Pools.Pool<List<Throwable>> listPool;

  public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
    this(throwableListPool, defaultFactory);
  }

  @VisibleForTesting
  public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool,
                             @NonNull MultiModelLoaderFactory multiFactory) {
    this.listPool = throwableListPool;
    this.multiFactory = multiFactory;
  }

  public static final MultiModelLoaderFactory defaultFactory = new MultiModelLoaderFactory();

  public static class EmptyModelLoader implements ModelLoader<Object, Object> {
    @Nullable
    @Override
    public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height,
        @NonNull Options options) {
      return null;
    }

    @Override
    public boolean handles(@NonNull Object model) {
      return false;
    }
  }

  public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass,
                                                @NonNull Class<Data> dataClass,
                                                @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
    add(modelClass, dataClass, factory, /*append=*/ true);
  }

  public final synchronized <Model, Data> void add(
      @NonNull Class<Model> modelClass,
      @NonNull Class<Data> dataClass,
      @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory,
      boolean append) {
    Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
    // With append true the entry goes at the end; with false it goes at the front, ahead of all
    // earlier ones.
    entries.add(append ? entries.size() : 0, entry);
  }

  /** Returns loaders built from all entries that handle the given model class. */
  @NonNull
  public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
      @NonNull Class<Model> modelClass) {
    try {
      List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
      for (Entry<?, ?> entry : entries) {
        // Skip entries that are already being built further up the call chain, so factories
        // that build their loaders through this registry don't recurse endlessly.
        if (entriesInUse.contains(entry)) {
          continue;
        }
        if (entry.handlesModel(modelClass)) {
          entriesInUse.add(entry);
          // The factory gets this registry and may call back into it on the same thread. Monitors
          // are reentrant, so that does not deadlock, and the mark skips this entry meanwhile.
          loaders.add(this.<Model, Object>buildLoader(entry));
          entriesInUse.remove(entry);
        }
      }
      return loaders;
    } catch (Throwable e) {
      // A failed build may leave entries marked as in use.
      entriesInUse.clear();
      throw e;
    }
  }

  /** Returns the data classes of all entries that handle the given model class. */
  @NonNull
  public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
    List<Class<?>> result = new ArrayList<>();
    for (Entry<?, ?> entry : entries) {
      // Each data class is listed once, in the order of its first matching entry.
      if (!result.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
        result.add(entry.dataClass);
      }
    }
    return result;
  }

  /**
   * Returns a loader for the given model and data classes; several matching loaders are combined
   * into one.
   */
  @NonNull
  public synchronized <A, Data> ModelLoader<A, Data> build(
      @NonNull Class<A> modelClass,
      @NonNull Class<Data> dataClass) {
    try {
      List<ModelLoader<A, Data>> loaders = new ArrayList<>();
      boolean ignoredAnyEntries = false;
      for (Entry<?, ?> entry : entries) {
        // Skip entries that are already being built further up the call chain, so factories
        // that build their loaders through this registry don't recurse endlessly.
        if (entriesInUse.contains(entry)) {
          ignoredAnyEntries = true;
          continue;
        }
        if (entry.handles(modelClass, dataClass)) {
          entriesInUse.add(entry);
          loaders.add(this.<A, Data>buildLoader(entry));
          entriesInUse.remove(entry);
        }
      }
      // Several matches are wrapped into one loader that shares the throwable list pool. With no
      // matches and no skipped entries, the lookup throws.
      if (loaders.size() > 1) {
        return multiFactory.createMultiLoader(loaders, listPool);
      } else if (loaders.size() == 1) {
        return loaders.get(0);
      } else {
        if (ignoredAnyEntries) {
          // Every matching entry was skipped by the recursion check.
          return emptyLoader();
        } else {
          throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        }
      }
    } catch (Throwable e) {
      // A failed build may leave entries marked as in use.
      entriesInUse.clear();
      throw e;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final <Model, Data> ModelLoader<Model, Data> buildLoader(
      @NonNull Entry<?, ?> entry) {
    // Every factory build receives this registry, which lets it compose loaders from other
    // entries.
    return (ModelLoader<Model, Data>) com.bumptech.glide.util.Preconditions.checkNotNull(entry.factory.build(this));
  }

  public static class Entry<Model, Data> {
    public final Class<Model> modelClass;
    public final Class<Data> dataClass;
    public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

    public Entry(@NonNull Class<Model> modelClass,
                 @NonNull Class<Data> dataClass,
                 @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    /**
     * Matches subclasses too: an entry for Object handles any model class.
     */
    public boolean handlesModel(@NonNull Class<?> modelClass) {
      return this.modelClass.isAssignableFrom(modelClass);
    }

    public boolean handles(
        @NonNull Class<?> modelClass,
        @NonNull Class<?> dataClass) {
      // The entry's data class must be the requested class or a supertype of it.
      return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }
  }

  /**
   * Creation of combined loaders is kept here so that a different factory can be passed to the
   * second constructor.
   */
  public static class MultiModelLoaderFactory {
    @NonNull
    public <Model, Data> MultiModelLoader<Model, Data> createMultiLoader(
        @NonNull List<ModelLoader<Model, Data>> modelLoaders,
        @NonNull Pools.Pool<List<Throwable>> throwableListPool) {
      return new MultiModelLoader<>(modelLoaders, throwableListPool);
    }
  }
}

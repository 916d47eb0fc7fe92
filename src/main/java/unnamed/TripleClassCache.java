/*
 * Caches a class list for each triple of classes, in a map guarded by its own lock. Lookups borrow
 * one reusable key from an AtomicReference. Puts always build a fresh key, because a stored key
 * must never be mutated by a later lookup.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TripleClassCache {
    public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<MultiClassKey>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<MultiClassKey, List<Class<?>>>();

    @Nullable
    public List<Class<?>> getClasses(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass, @NonNull Class<?> thirdClass) {
        List<Class<?>> classes;
        // getAndSet(null) hands the key to one caller at a time; a concurrent caller sees null and
        // allocates its own. A triple that was never put returns null.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(firstClass, secondClass, thirdClass);
        } else {
            key.set(firstClass, secondClass, thirdClass);
        }
        synchronized (cache) {
            classes = cache.get(key);
        }
        reusableKey.set(key);
        return classes;
    }

    public void putClasses(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass, @NonNull Class<?> thirdClass, @NonNull List<Class<?>> result) {
        synchronized (cache) {
            cache.put(new MultiClassKey(firstClass, secondClass, thirdClass), result);
        }
    }
}

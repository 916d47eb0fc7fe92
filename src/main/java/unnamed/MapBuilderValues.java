/*
 * Live view over a Kotlin MapBuilder's values: reads, iteration and removals go straight to the
 * backing map, so they reflect and change its entries. Adding values is unsupported and always
 * throws.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.AbstractMutableCollection;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MapBuilderValues<V> extends AbstractMutableCollection<V> {

    public final MapBuilder<?, V> backing;

    public MapBuilderValues(MapBuilder<?, V> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public boolean removeAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();

        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();

        return super.retainAll(elements);
    }

    @Override
    public boolean add(V element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends V> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {

        this.backing.clear();
    }

    @Override
    public boolean contains(Object element) {

        return this.backing.containsValue(element);
    }

    @Override
    public int getSize() {

        return this.backing.size();
    }

    @Override
    public boolean isEmpty() {

        return this.backing.isEmpty();
    }

    @Override
    public Iterator<V> iterator() {

        return this.backing.valuesIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {

        return this.backing.removeValue$kotlin_stdlib((V) element);
    }
}

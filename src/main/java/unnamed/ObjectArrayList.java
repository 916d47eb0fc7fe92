/*
 * Abstract mutable list base with a shared empty array and a helper that picks a grown array
 * capacity.
 */
package unnamed;

import kotlin.collections.AbstractMutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ObjectArrayList<E> extends AbstractMutableList<E> {

    public static final Companion Companion = new Companion(null);

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final class Companion {
        private static final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Grows by half: oldCapacity 10 with minCapacity 11 gives 15. If that is still below
         * minCapacity, minCapacity is used, and anything above Integer.MAX_VALUE - 8 is clamped to
         * that limit, or to Integer.MAX_VALUE when minCapacity itself exceeds it.
         */
        public final int newCapacity(int oldCapacity, int minCapacity) {
            // overflow-conscious code
            int newCapacity = oldCapacity + (oldCapacity >> 1);
            // The differences are compared with zero rather than the values themselves, so a
            // growth step that overflowed to a negative number still ends up clamped by the next
            // check.
            if (newCapacity - minCapacity < 0)
                newCapacity = minCapacity;
            if (newCapacity - MAX_ARRAY_SIZE > 0)
                newCapacity = minCapacity > MAX_ARRAY_SIZE ? Integer.MAX_VALUE : MAX_ARRAY_SIZE;
            return newCapacity;
        }
    }
}

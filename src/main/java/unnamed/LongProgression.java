package unnamed;

import kotlin.collections.LongIterator;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.LongProgressionIterator;

public class LongProgression implements Iterable<Long>, KMappedMarker {
    public static final Companion Companion = new Companion(null);
    public final long start;
    public final long last;
    public final long step;

    /**
     * Initializes a new instance of the {@link LongProgression} class.
     *
     * @param start The first element of the progression.
     * @param last  The ending bound for the progression.
     * @param step  The step of the progression.
     */
    public LongProgression(long start, long last, long step) {
        // A zero step would never advance, so it is rejected.
        if (step == 0L) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Negating Long.MIN_VALUE overflows back to itself, so that step is rejected too.
        if (step == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        }

        this.start = start;
        // Stores the end computed by lastElement rather than the raw bound; the iterator runs from
        // start to this value.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, last, step);
        this.step = step;
    }

    /**
     * Gets the first element in the progression.
     */
    public final long getStart() {
        return start;
    }

    /**
     * Gets the last element in the progression.
     */
    public final long getLast() {
        return last;
    }

    @Override
    public LongIterator iterator() {
        return new LongProgressionIterator(start, last, step);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

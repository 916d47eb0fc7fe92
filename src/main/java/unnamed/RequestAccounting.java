package unnamed;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Atomic operations on request counters, capped at {@link Long#MAX_VALUE}.
 */
public final class RequestAccounting {

    /**
     * Concurrent add capped at {@link Long#MAX_VALUE}. Returns the old value.
     */
    public static long getAndAddCapped(AtomicLong requested, long n) {
        // Retries until the compare-and-set wins; a lost race rereads the current value and
        // recomputes.
        while (true) {
            long r = requested.get();
            // An unbounded request stays unbounded
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // The sum never exceeds Long.MAX_VALUE, so once saturated the counter stays unbounded.
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Concurrent add capped at {@link Long#MAX_VALUE}; {@link Long#MIN_VALUE} is returned
     * immediately. Returns the old value.
     */
    public static long getAndAddCappedSigned(AtomicLong requested, long n) {
        while (true) {
            long r = requested.get();
            // Long.MIN_VALUE is left untouched and returned as is, before the unbounded check.
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCapped(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Concurrent subtract bounded at zero. Returns the new value.
     */
    public static long getAndSubtractRequested(AtomicLong requested, long n) {
        while (true) {
            long r = requested.get();
            // An unbounded request stays unbounded
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            // Example: r = 5, n = 7 gives u = -2, which is reported and then stored as 0.
            long u = r - n;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (requested.compareAndSet(r, u)) {
                // Returns the value after the subtraction, not the old one as the add methods do.
                return u;
            }
        }
    }

    /**
     * Concurrent subtract bounded at zero; {@link Long#MIN_VALUE} is returned immediately.
     * Returns the new value.
     */
    public static long getAndSubtractRequestedBounded(AtomicLong requested, long n) {
        while (true) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            // An unbounded request stays unbounded
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = r - n;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (requested.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    /**
     * Add, returning {@link Long#MAX_VALUE} on overflow.
     */
    public static long addCapped(long a, long b) {
        long u = a + b;
        // Any negative sum reads as overflow, including one caused by a negative operand. Example:
        // Long.MAX_VALUE + 1 wraps negative and returns Long.MAX_VALUE.
        return u < 0 ? Long.MAX_VALUE : u;
    }

    /**
     * Multiply, returning {@link Long#MAX_VALUE} on overflow.
     */
    public static long multiplyCapped(long a, long b) {
        // Example: a = 3, b = 2^62 wraps to -2^62, so u / a differs from b and Long.MAX_VALUE is
        // returned.
        long u = a * b;
        // If neither operand uses more than 31 bits the product cannot overflow
        return ((a | b) >>> 31) == 0 || ((u / a) == b) ? u : Long.MAX_VALUE;
    }
}

/*
 * Holds a one-time decision that several threads may race to make. While no decision is stored,
 * perform computes a candidate with compute, and decide stores it by compare-and-set so the first
 * writer wins. complete then runs with whichever value won. Later calls to perform skip compute
 * and reuse the stored value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.AtomicKt;

public abstract class LazyConsensus<T> extends AbstractOp {

    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyConsensus.class, Object.class, "_consensus");

    private volatile Object _consensus = AtomicKt.NO_DECISION;

    public final Object decide(Object consensus) {
        // Consensus is already decided => return decided value.
        Object current = this._consensus;
        if (current != AtomicKt.NO_DECISION) return current;

        // Try to CAS the decision value.
        return UPDATER.compareAndSet(this, AtomicKt.NO_DECISION, consensus) ? consensus : this._consensus;
    }

    public abstract Object compute(T affected);

    public abstract void complete(T affected, Object result);

    @Override
    public final Object perform(Object affected) {
        Object current = this._consensus;
        if (current == AtomicKt.NO_DECISION) {
            // Two threads can both see NO_DECISION and both call compute, but decide keeps only
            // the first stored result, so compute must tolerate having its result discarded.
            current = decide(compute((T) affected));
        }

        complete((T) affected, current);
        return current;
    }

    @Override
    public LazyConsensus<?> getAtomicOp() {
        return this;
    }

    /**
     * Always 0 here.
     */
    public long getTimeoutMillis() {
        return 0;
    }

    /**
     * Returns {@code true} if the decision was already made.
     */
    public final boolean isDecided() {
        return _consensus != AtomicKt.NO_DECISION;
    }

    public final Object getConsensus() {
        return _consensus;
    }

}

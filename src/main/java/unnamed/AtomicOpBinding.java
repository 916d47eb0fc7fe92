/*
 * Abstract holder for a LazyConsensus reference; subclasses supply compute and setResult, and the
 * reference is set with setAtomicOp.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AtomicOpBinding {
   public LazyConsensus<?> atomicOp;

   public abstract void setResult(LazyConsensus<?> atomicOp, Object result);

   public abstract Object compute(LazyConsensus<?> atomicOp);

   public final LazyConsensus<?> getAtomicOp() {
      LazyConsensus<?> op = this.atomicOp;
      // Reading before setAtomicOp has run throws instead of returning null.
      if (op == null) {
         Intrinsics.throwUninitializedPropertyAccessException("atomicOp");
      }

      return op;
   }

   public final void setAtomicOp(LazyConsensus<?> op) {
      this.atomicOp = op;
   }
}

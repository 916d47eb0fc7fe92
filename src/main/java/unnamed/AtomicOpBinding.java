package unnamed;

public abstract class AtomicOpBinding {
   public AtomicOperation<?> atomicOp;

   public abstract void setResult(AtomicOperation<?> atomicOp, Object result);

   public abstract Object compute(AtomicOperation<?> atomicOp);

   public final AtomicOperation<?> getAtomicOp() {
      AtomicOperation<?> op = this.atomicOp;
      // Throws rather than returning null when setAtomicOp has not run yet.
      if (op == null) {
         Intrinsics.throwUninitializedPropertyAccessException("atomicOp");
      }

      return op;
   }

   public final void setAtomicOp(AtomicOperation<?> op) {
      this.atomicOp = op;
   }
}

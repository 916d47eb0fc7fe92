package unnamed;

/**
 * A flow that emits nothing and completes at once.
 */
public final class EmptySentinel implements Flow<Object> {
  @Override
  public Object collect(Sentinel<? super Object> sentinel, Continuation<? super Unit2> continuation) {
    return Unit2.INSTANCE;
  }
}

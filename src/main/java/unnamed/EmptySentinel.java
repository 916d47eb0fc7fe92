package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A flow that emits nothing and completes at once.
 */
public final class EmptySentinel implements Flow<Object> {
  @Override
  public Object collect(Sentinel<? super Object> sentinel, Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }
}

/*
 * A sentinel whose collect ignores both the value and the continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ClosedSentinel implements Sentinel<Object> {
  @Override
  public void collect(Object obj, Continuation<? super Unit> continuation) { }
}

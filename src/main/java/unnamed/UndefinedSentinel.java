/*
 * A sentinel whose collect ignores its value and never touches the continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UndefinedSentinel implements Sentinel<Object> {
  @Override
  public void collect(Object sentinel, Continuation<? super Unit> continuation) {

  }
}

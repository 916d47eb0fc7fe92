/*
 * A Flow that emits nothing: collect returns Unit at once without touching the collector or
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow implements Flow<Object> {
  @Override
  public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
    return Unit.INSTANCE;
  }
}

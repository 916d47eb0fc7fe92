// Stand-in for kotlinx.coroutines' internal CancelHandler: the handler a cancellable continuation
// runs, as a function of the cause, when it is cancelled.
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class CancelHandler implements Function1<Object, Object> {

    public abstract void cancel(Throwable cause);
}

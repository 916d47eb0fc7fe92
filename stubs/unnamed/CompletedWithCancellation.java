// Stand-in for kotlinx.coroutines' internal CompletedWithCancellation: a result together with the
// handler to run if the continuation is cancelled before it takes the result.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletedWithCancellation {

    public final Object result;

    public final Function1<? super Throwable, Unit> onCancellation;

    public CompletedWithCancellation(Object result, Function1<? super Throwable, Unit> onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}

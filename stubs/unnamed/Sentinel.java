// Stand-in for a kotlinx.coroutines flow collector in the fragments' own form: takes each value
// of a flow.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Sentinel<T> {

    void collect(T value, Continuation<? super Unit> continuation);
}

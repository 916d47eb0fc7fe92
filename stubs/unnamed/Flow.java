// Stand-in for a kotlinx.coroutines flow in the fragments' own form: hands its values to a
// Sentinel.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Flow<T> {

    Object collect(Sentinel<? super T> sentinel, Continuation<? super Unit> continuation);
}

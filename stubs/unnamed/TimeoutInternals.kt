// Stand-in for kotlinx.coroutines' internal TimeoutCancellationException.coroutine (the coroutine
// whose timeout fired), which Kotlin code outside the library cannot read.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException

internal val TimeoutCancellationException.coroutine: Job?
    get() = CoroutineInternals.coroutineOf(this)

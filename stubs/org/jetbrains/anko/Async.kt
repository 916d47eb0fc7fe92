// Stand-in for Anko's org.jetbrains.anko.doAsync and AnkoAsyncContext: runs a task on a background
// thread.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext<T>()
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // Without a handler the failure stays in the returned Future.
            if (exceptionHandler == null) throw thr
            exceptionHandler(thr)
        }
    }
}

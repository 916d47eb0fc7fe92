/*
 * Preloads the given package's process for userId, then hands the optional callback back to the
 * core's handler.
 */
package com.zenvolix.lib

import org.jetbrains.anko.AnkoAsyncContext
import unnamed.FActivityManagerService

internal class FCorePreloadAction(
    private val packageName: String,
    private val processName: String,
    private val userId: Int,
    private val callback: Runnable?,
    private val core: FCore
) : (AnkoAsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<FCore>) {
        FActivityManagerService.Companion.get().preloadApplication(packageName, processName, userId)
        // A null callback is skipped; otherwise it runs on core.mHandler's thread, not on this
        // worker thread.
        callback?.let {
            core.mHandler.post(it)
        }
    }
}

/*
 * Blocks its thread for 300 ms and then launches the intent for userId, so it belongs on a
 * background thread.
 */
package com.zenvolix.lib

import android.content.Intent

import org.jetbrains.anko.AnkoAsyncContext
import unnamed.FActivityManagerService

internal class FCoreLaunchAction(private val intent: Intent, private val userId: Int) : (AnkoAsyncContext<FCore>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<FCore>) {
        Thread.sleep(300)
        FActivityManagerService.Companion.get().launchIntent(intent, userId)
    }
}

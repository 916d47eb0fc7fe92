/*
 * Runs CoreInitializer.initialize() when the framework invokes this as an Anko async task.
 */
package com.zenvolix.lib

import org.jetbrains.anko.AnkoAsyncContext
import unnamed.CoreInitializer

internal class FCoreInitAction : (AnkoAsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<FCore>) {
        CoreInitializer.Companion.initialize()
    }
}

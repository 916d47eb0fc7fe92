package com.zenvolix.lib

import org.jetbrains.anko.AnkoAsyncContext as AsyncContext
import unnamed.CoreInitializer

internal class FCoreInitAction : (AsyncContext<FCore>) -> Unit {

    /**
     * Runs the core initialization as an async step; the context argument is not used.
     */
    override fun invoke(asyncContext: AsyncContext<FCore>) {
        CoreInitializer.Companion.initialize()
    }
}

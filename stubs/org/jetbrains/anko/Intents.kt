// Stand-in for Anko's org.jetbrains.anko.startActivity<T>(vararg pairs): starts activity T with
// the pairs as intent extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/*
 * Adds lazy view-binding delegates to activities, fragments and dialogs. Each one finds the
 * binding class's static inflate(LayoutInflater) on first access and calls it with the host's own
 * inflater.
 */
package application.of.hidden.editlogo

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

object ViewBindingEx {

  // Builds the binding lazily by calling its generated static inflate(LayoutInflater) through reflection.
  inline fun <reified T : ViewBinding> Activity.inflate(): Lazy<T> = lazy {
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
  }

  /**
   * Works the same way as the Activity version. The lazy delegate keeps the first binding, so
   * later reads return the same view tree.
   */
  inline fun <reified T : ViewBinding> Fragment.inflate(): Lazy<T> = lazy {
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
  }

  inline fun <reified T : ViewBinding> Dialog.inflate(): Lazy<T> = lazy {
    T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
  }
}

/*
 * Holds only a root view: getRoot returns the public, non-final rootView, which stays null until
 * something assigns it.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public QMUIWindowInsetLayout2 rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }
}

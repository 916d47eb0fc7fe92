/*
 * Holds a root view only: rootView is public and not final, so getRoot returns whatever was last
 * stored, or null before any assignment.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public QMUIWindowInsetLayout2 rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }
}

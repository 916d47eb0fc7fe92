/*
 * getRoot returns the QMUIWindowInsetLayout2 held in the public, non-final rootView field, which
 * nothing in this class assigns.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  public QMUIWindowInsetLayout2 rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }
}

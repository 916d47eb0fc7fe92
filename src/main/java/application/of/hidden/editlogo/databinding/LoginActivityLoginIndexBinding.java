/*
 * getRoot hands back the QMUIWindowInsetLayout2 kept in the public rootView field, which callers
 * must assign before reading it.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class LoginActivityLoginIndexBinding implements ViewBinding {
  @NonNull
  public QMUIWindowInsetLayout2 rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }
}

/*
 * getRoot returns the QMUIWindowInsetLayout, not the 2 variant, stored in the public rootView
 * field, which must be set first.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class LoginActivityUserinfoBinding implements ViewBinding {
  @NonNull
  public QMUIWindowInsetLayout rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }
}

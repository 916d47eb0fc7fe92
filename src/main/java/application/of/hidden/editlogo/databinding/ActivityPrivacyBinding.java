/*
 * getRoot returns whatever a caller has stored in the public rootView field, as nothing here
 * assigns it.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  public QMUIWindowInsetLayout rootView;

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }
}

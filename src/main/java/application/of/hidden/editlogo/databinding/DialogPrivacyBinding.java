/*
 * Holds a RelativeLayout root in a public, non-final field that getRoot returns unchanged; nothing
 * here sets it.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

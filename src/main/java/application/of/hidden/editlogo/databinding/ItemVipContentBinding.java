/*
 * getRoot returns the FrameLayout last written to the public rootView field, so that field must be
 * set first.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVipContentBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * getRoot returns the ConstraintLayout kept in public rootView, which has no constructor or
 * inflate path here to set it.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipPayBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

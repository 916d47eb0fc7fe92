/*
 * getRoot returns the ConstraintLayout held in the public rootView field, so the field must be
 * assigned before the call.
 */
package application.of.hidden.editlogo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginDialogH5PayResultBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

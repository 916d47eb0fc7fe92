/*
 * getRoot returns the LinearLayout last assigned to the public rootView field, so that field must
 * hold a view first.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginActivityWechatpayBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

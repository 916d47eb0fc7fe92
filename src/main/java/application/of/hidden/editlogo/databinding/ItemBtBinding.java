/*
 * getRoot returns the LinearLayout stored in the mutable rootView field, so that field must be set
 * before use.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBtBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

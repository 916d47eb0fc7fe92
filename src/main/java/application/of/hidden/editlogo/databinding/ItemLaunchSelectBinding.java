/*
 * getRoot returns whatever RelativeLayout was last placed in the public rootView field, so callers
 * must set that field first.
 */
package application.of.hidden.editlogo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLaunchSelectBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

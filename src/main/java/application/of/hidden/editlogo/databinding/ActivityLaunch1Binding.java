/*
 * Binds the activity_launch1 layout, which has an InputEditViewLayout, a relative layout and a
 * text view under a QMUIWindowInsetLayout root. inflate builds the tree and passes its root to
 * bind, which requires all three children. On success the fields give direct access to them;
 * otherwise construction throws and names the absent id.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import application.of.hidden.editlogo.view.InputEditViewLayout;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityLaunch1Binding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final InputEditViewLayout inputEditViewLayout;

  @NonNull
  public final RelativeLayout sureLl;

  @NonNull
  public final TextView tvSure;

  public ActivityLaunch1Binding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull InputEditViewLayout inputEditViewLayout, @NonNull RelativeLayout sureLl,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.inputEditViewLayout = inputEditViewLayout;
    this.sureLl = sureLl;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunch1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunch1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which is what bind needs. With attachToParent
    // true, the root is then added to parent, so a null parent would throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_launch1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunch1Binding bind(@NonNull View rootView) {
    int id;
    // Checks inputEditViewLayout, then sure_ll, then tv_sure. The first id that is not found is
    // left in id and reported after the block.
    missingId: {
      id = R.id.inputEditViewLayout;
      InputEditViewLayout inputEditViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputEditViewLayout == null) {
        break missingId;
      }

      id = R.id.sure_ll;
      RelativeLayout sureLl = ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All three children exist by this point. The cast is the only check on the root's type.
      return new ActivityLaunch1Binding((QMUIWindowInsetLayout) rootView, inputEditViewLayout,
          sureLl, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

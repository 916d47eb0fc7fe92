/*
 * Binds the activity_launch2 layout: a RecyclerView, three relative layouts and two text views
 * under a QMUIWindowInsetLayout root. inflate creates the tree and delegates to bind, which
 * resolves each child by id in a fixed order and stops at the first one missing. Success yields a
 * holder whose final fields let callers fill the list and wire the rows.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityLaunch2Binding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RecyclerView launchRecy;

  @NonNull
  public final RelativeLayout sureLl;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final TextView tcPassNotice;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tvSure;

  public ActivityLaunch2Binding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RecyclerView launchRecy, @NonNull RelativeLayout sureLl,
      @NonNull RelativeLayout sureRl, @NonNull TextView tcPassNotice,
      @NonNull RelativeLayout topRl, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.launchRecy = launchRecy;
    this.sureLl = sureLl;
    this.sureRl = sureRl;
    this.tcPassNotice = tcPassNotice;
    this.topRl = topRl;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunch2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of parent. The manual addView
    // that follows requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunch2Binding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported. For example, with launch_recy and
    // sure_ll present but sure_rl missing, the message names sure_rl, and tc_pass_notice, top_rl
    // and tv_sure are never looked up.
    missingId: {
      id = R.id.launch_recy;
      RecyclerView launchRecy = ViewBindings.findChildViewById(rootView, id);
      if (launchRecy == null) {
        break missingId;
      }

      id = R.id.sure_ll;
      RelativeLayout sureLl = ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      id = R.id.sure_rl;
      RelativeLayout sureRl = ViewBindings.findChildViewById(rootView, id);
      if (sureRl == null) {
        break missingId;
      }

      id = R.id.tc_pass_notice;
      TextView tcPassNotice = ViewBindings.findChildViewById(rootView, id);
      if (tcPassNotice == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Builds the holder only after all six children are found. The cast throws
      // ClassCastException if the root is not a QMUIWindowInsetLayout.
      return new ActivityLaunch2Binding((QMUIWindowInsetLayout) rootView, launchRecy, sureLl,
          sureRl, tcPassNotice, topRl, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_set_pass_notice layout, exposing its actionSure TextView and top bar under a
 * QMUIWindowInsetLayout root. inflate builds the tree and delegates to bind, whose ID checks
 * either yield a complete binding or raise an exception naming the first missing view.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivitySetPassNoticeBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView actionSure;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivitySetPassNoticeBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView actionSure, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.actionSure = actionSure;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPassNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPassNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given, but attaching waits for the explicit addView below.
    View root = inflater.inflate(R.layout.activity_set_pass_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPassNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked before topBar, so a layout missing both reports action_sure.
      id = R.id.action_sure;
      TextView actionSure = ViewBindings.findChildViewById(rootView, id);
      if (actionSure == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Needs a QMUIWindowInsetLayout root; any other root type makes the cast throw
      // ClassCastException.
      return new ActivitySetPassNoticeBinding((QMUIWindowInsetLayout) rootView, actionSure, topBar);
    }
    // id still holds the ID whose lookup returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_pass_open layout: inflate builds the view tree and bind resolves its
 * TextView, InputEditViewLayout and top bar by ID under a QMUIWindowInsetLayout root. The lookups
 * run in a fixed order and stop at the first absent view, so a returned binding has every field
 * set.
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

import application.of.hidden.editlogo.view.InputEditViewLayout;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityPassOpenBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView actionSure;

  @NonNull
  public final InputEditViewLayout pass;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityPassOpenBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView actionSure, @NonNull InputEditViewLayout pass,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.actionSure = actionSure;
    this.pass = pass;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, since attaching needs a parent to add to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and the addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_pass_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassOpenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_sure;
      TextView actionSure = ViewBindings.findChildViewById(rootView, id);
      if (actionSure == null) {
        break missingId;
      }

      id = R.id.pass;
      InputEditViewLayout pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout or the cast throws ClassCastException.
      return new ActivityPassOpenBinding((QMUIWindowInsetLayout) rootView, actionSure, pass,
          topBar);
    }
    // Here id holds the failing lookup: if pass is absent, action_sure was already found and the
    // message names pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

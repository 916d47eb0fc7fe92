/*
 * Binds the activity_resetpass layout to an InputEditViewLayout and a top bar under a
 * QMUIWindowInsetLayout root. Callers use inflate to build and bind in one step, or bind on a tree
 * they already have; both paths end in the same ID checks.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import application.of.hidden.editlogo.view.InputEditViewLayout;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityResetpassBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final InputEditViewLayout inputEditViewLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityResetpassBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull InputEditViewLayout inputEditViewLayout, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.inputEditViewLayout = inputEditViewLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_resetpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names inputEditViewLayout.
      id = R.id.inputEditViewLayout;
      InputEditViewLayout inputEditViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputEditViewLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires a QMUIWindowInsetLayout root and throws ClassCastException otherwise.
      return new ActivityResetpassBinding((QMUIWindowInsetLayout) rootView, inputEditViewLayout,
          topBar);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_new_reset_pass layout: a text view, three InputEditViewLayout fields named
 * pass, pass1 and pass2, and a top bar under a QMUIWindowInsetLayout root. inflate builds the tree
 * and bind collects all five children, throwing if any one is absent. Callers use the fields to
 * read the three inputs and to handle actionSure, without repeated lookups.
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

public final class ActivityNewResetPassBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView actionSure;

  @NonNull
  public final InputEditViewLayout pass;

  @NonNull
  public final InputEditViewLayout pass1;

  @NonNull
  public final InputEditViewLayout pass2;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityNewResetPassBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView actionSure, @NonNull InputEditViewLayout pass,
      @NonNull InputEditViewLayout pass1, @NonNull InputEditViewLayout pass2,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.actionSure = actionSure;
    this.pass = pass;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself. A true attachToParent then calls addView
    // on parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_new_reset_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewResetPassBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned just before each search, so a break keeps the one that failed. For example,
    // if pass exists but pass1 does not, the error names pass1 and both pass2 and topBar are
    // skipped.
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

      id = R.id.pass1;
      InputEditViewLayout pass1 = ViewBindings.findChildViewById(rootView, id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass2;
      InputEditViewLayout pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only with all five children found. The cast then enforces the root type, throwing
      // ClassCastException on a mismatch.
      return new ActivityNewResetPassBinding((QMUIWindowInsetLayout) rootView, actionSure, pass,
          pass1, pass2, topBar);
    }
    // The resolved resource name, rather than the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

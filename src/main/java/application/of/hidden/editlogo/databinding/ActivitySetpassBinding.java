/*
 * Binds the activity_setpass layout: a TextView, two InputEditViewLayout fields and a top bar
 * under a QMUIWindowInsetLayout root. The inflate overloads produce the view tree and pass it to
 * bind, which checks the four IDs in order and builds the binding only when all are found.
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

public final class ActivitySetpassBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * pass1 and pass2 share a type but come from the separate IDs pass1 and pass2, so swapping those
   * IDs in the layout swaps these fields.
   */
  @NonNull
  public final InputEditViewLayout pass1;

  @NonNull
  public final InputEditViewLayout pass2;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivitySetpassBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView action, @NonNull InputEditViewLayout pass1,
      @NonNull InputEditViewLayout pass2, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.action = action;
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
  public static ActivitySetpassBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater; a null parent
    // with a true flag fails there.
    View root = inflater.inflate(R.layout.activity_setpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetpassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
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

      // Reached only once all four views are found; the cast throws ClassCastException unless the
      // root is a QMUIWindowInsetLayout.
      return new ActivitySetpassBinding((QMUIWindowInsetLayout) rootView, action, pass1, pass2,
          topBar);
    }
    // For example, if pass2 is absent, id equals R.id.pass2 and the message names it, with topBar
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the activity_open_pass_notice layout and holds typed references to its
 * RelativeLayout root and three children. Both inflate overloads end in bind, which looks up each
 * child by ID and either returns a binding with every field set or throws.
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

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityOpenPassNoticeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView passTv;

  @NonNull
  public final TextView sureBut;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityOpenPassNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView passTv, @NonNull TextView sureBut, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.passTv = passTv;
    this.sureBut = sureBut;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenPassNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPassNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens by hand below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_pass_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPassNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pass_tv;
      TextView passTv = ViewBindings.findChildViewById(rootView, id);
      if (passTv == null) {
        break missingId;
      }

      id = R.id.sure_but;
      TextView sureBut = ViewBindings.findChildViewById(rootView, id);
      if (sureBut == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new ActivityOpenPassNoticeBinding((RelativeLayout) rootView, passTv, sureBut, topBar);
    }
    // Every break lands here with id still set to the lookup that failed, so a missing sure_but is
    // named in the message, not pass_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

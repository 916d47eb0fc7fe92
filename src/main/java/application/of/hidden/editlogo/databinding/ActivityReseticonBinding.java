/*
 * Binds the activity_reseticon layout, holding typed references to six children under a
 * QMUIWindowInsetLayout root: two TextViews, a radius image view, a RecyclerView, a RelativeLayout
 * and the top bar. The inflate overloads build the tree and hand it to bind, which checks the six
 * IDs in declaration order and throws at the first one absent, so a returned binding has no unset
 * field.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityReseticonBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView icon1;

  @NonNull
  public final TextView icon2;

  @NonNull
  public final QMUIRadiusImageView imIconNor;

  @NonNull
  public final RecyclerView launchRecy;

  @NonNull
  public final RelativeLayout sureRl;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Takes views already resolved and checks nothing, so values passed here directly skip the
   * lookups done in bind.
   */
  public ActivityReseticonBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView icon1, @NonNull TextView icon2, @NonNull QMUIRadiusImageView imIconNor,
      @NonNull RecyclerView launchRecy, @NonNull RelativeLayout sureRl,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.imIconNor = imIconNor;
    this.launchRecy = launchRecy;
    this.sureRl = sureRl;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReseticonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReseticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only shapes layout params, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_reseticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReseticonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon1;
      TextView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      TextView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.im_icon_nor;
      QMUIRadiusImageView imIconNor = ViewBindings.findChildViewById(rootView, id);
      if (imIconNor == null) {
        break missingId;
      }

      id = R.id.launch_recy;
      RecyclerView launchRecy = ViewBindings.findChildViewById(rootView, id);
      if (launchRecy == null) {
        break missingId;
      }

      id = R.id.sure_rl;
      RelativeLayout sureRl = ViewBindings.findChildViewById(rootView, id);
      if (sureRl == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all six lookups; the cast throws ClassCastException unless the root is
      // a QMUIWindowInsetLayout.
      return new ActivityReseticonBinding((QMUIWindowInsetLayout) rootView, icon1, icon2,
          imIconNor, launchRecy, sureRl, topBar);
    }
    // id keeps the last lookup tried, so if launch_recy is absent the message names launch_recy
    // even though sure_rl and topBar were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_guide layout: inflate turns the layout into a view tree, and bind then finds
 * a text view, a tab layout and a top bar under the root and keeps them in final fields.
 * Construction fails at once if any of the three is absent, so callers never get a partly filled
 * holder.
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

import com.flyco.tablayout.CommonTabLayout;
import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final CommonTabLayout tabType;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityGuideBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView infoTv, @NonNull CommonTabLayout tabType, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.tabType = tabType;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate's return value as the layout root that bind expects. A true
    // attachToParent then adds that root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order info_tv, tabType, topBar; the first id that is not found stays
    // in id and is named in the NullPointerException.
    missingId: {
      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.tabType;
      CommonTabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout; this is only checked by the cast, after the
      // three children are found.
      return new ActivityGuideBinding((QMUIWindowInsetLayout) rootView, infoTv, tabType, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

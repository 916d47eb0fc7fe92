/*
 * Ties the activity_app_list layout to three typed views under a QMUIWindowInsetLayout root: a
 * RecyclerView, a WaveSideBar and a QMUITopBarLayout. Both inflate methods end in bind, which
 * looks the children up by id and either returns a complete binding or throws. A binding from bind
 * or inflate therefore never holds a null field.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.weldanor.iee.R;

/**
 * Binds the views of the activity_app_list layout, whose root is a QMUIWindowInsetLayout, to typed fields.
 */
public final class ActivityAppListBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RecyclerView appRecycler;

  @NonNull
  public final WaveSideBar sideBar;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The constructor stores whatever it is given; bind is the path that checks the views before
   * calling it.
   */
  public ActivityAppListBinding(@NonNull QMUIWindowInsetLayout rootView, @NonNull RecyclerView appRecycler, @NonNull WaveSideBar sideBar, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.appRecycler = appRecycler;
    this.sideBar = sideBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order app_recycler, side_bar, topBar; the first one absent stops the
      // search and is the one reported.
      id = R.id.app_recycler;
      RecyclerView appRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appRecycler == null) {
        break missingId;
      }

      id = R.id.side_bar;
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself is cast, so bind needs the
      // layout's top view, not a child of it.
      return new ActivityAppListBinding((QMUIWindowInsetLayout) rootView, appRecycler, sideBar, topBar);
    }
    // Builds the message from the id left in id, such as the side_bar resource name when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

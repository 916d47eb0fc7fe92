/*
 * Creates the binding in one of two ways: from a LayoutInflater, which inflates the layout and
 * then calls bind, or from an existing root view passed straight to bind. bind finds launch_name
 * and load_image below the root, casts the root to QMUIWindowInsetLayout, and stores all three in
 * final fields. If a child is missing, it throws a NullPointerException naming that id.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.weldanor.iee.R;

/**
 * Binds the views of the activity_adloading_launch layout, whose root is a QMUIWindowInsetLayout, to typed fields.
 */
public final class ActivityAdloadingLaunchBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final TextView launchName;

  @NonNull
  public final ImageView loadImage;

  public ActivityAdloadingLaunchBinding(@NonNull QMUIWindowInsetLayout rootView, @NonNull TextView launchName, @NonNull ImageView loadImage) {
    this.rootView = rootView;
    this.launchName = launchName;
    this.loadImage = loadImage;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdloadingLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdloadingLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's own root is returned. It is added by hand
    // only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_adloading_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdloadingLaunchBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break out of the labelled block leaves the missing one
    // there. If launch_name is found but load_image is not, the message names load_image.
    int id;
    missingId: {
      id = R.id.launch_name;
      TextView launchName = ViewBindings.findChildViewById(rootView, id);
      if (launchName == null) {
        break missingId;
      }

      id = R.id.load_image;
      ImageView loadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadImage == null) {
        break missingId;
      }

      return new ActivityAdloadingLaunchBinding((QMUIWindowInsetLayout) rootView, launchName, loadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_apk_guide layout. inflate builds the tree and hands it to bind, which checks
 * six required children by id in a fixed order, casts the root to ConstraintLayout and passes
 * every view to the constructor. Callers then reach the pager, the jump and next views and the
 * point list through the final fields.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weldanor.iee.R;

/**
 * Binds the views of the activity_apk_guide layout, whose root is a ConstraintLayout, to typed fields.
 */
public final class ActivityApkGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager guidePager;

  @NonNull
  public final ImageView jumpImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final RecyclerView pointRecycler;

  public ActivityApkGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager guidePager, @NonNull ImageView jumpImage, @NonNull ImageView nextImage, @NonNull LinearLayout nextLayout, @NonNull TextView nextText, @NonNull RecyclerView pointRecycler) {
    this.rootView = rootView;
    this.guidePager = guidePager;
    this.jumpImage = jumpImage;
    this.nextImage = nextImage;
    this.nextLayout = nextLayout;
    this.nextText = nextText;
    this.pointRecycler = pointRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApkGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is created detached and nothing is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApkGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false even when attachToParent is true. The root is added below
    // instead, so the binding's root is the layout itself, not the parent.
    View root = inflater.inflate(R.layout.activity_apk_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApkGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null ends the block. If both next_text
    // and point_recycler are absent, the message names only next_text, because point_recycler is
    // never looked up.
    missingId: {
      id = R.id.guide_pager;
      ViewPager guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.jump_image;
      ImageView jumpImage = ViewBindings.findChildViewById(rootView, id);
      if (jumpImage == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.next_layout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.point_recycler;
      RecyclerView pointRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pointRecycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout, even after all six children were found.
      return new ActivityApkGuideBinding((ConstraintLayout) rootView, guidePager, jumpImage, nextImage, nextLayout, nextText, pointRecycler);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

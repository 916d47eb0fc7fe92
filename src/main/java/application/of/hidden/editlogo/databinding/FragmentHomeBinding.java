/*
 * Binds the fragment_home layout to typed fields for its twelve required child views and its
 * QMUIWindowInsetLayout root. inflate creates the layout unattached, adds it to the parent if
 * asked, and then runs bind on the new root. bind looks up each child by ID in a fixed order. It
 * stops at the first absent child and throws a NullPointerException carrying that ID's resource
 * name. Once an instance exists, every field is final and set, so callers can use the views
 * without checking for null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.suke.widget.SwitchButton;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final LinearLayout bottomSetLayout;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final ImageView homeSetImage;

  /**
   * The field is typed as a plain View, so any widget at the line ID satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView listTitle;

  /**
   * bind's assignment casts the found view to SwitchButton, so the view at switch_button must be
   * that widget or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final LinearLayout addApkLayout;

  @NonNull
  public final LinearLayout addAppLayout;

  @NonNull
  public final LinearLayout addRlLayout;

  @NonNull
  public final ImageView toGuideImage;

  @NonNull
  public final ImageView toVipImage;

  @NonNull
  public final TextView tipText;

  /**
   * The constructor only stores references and checks nothing, so a caller that bypasses bind must
   * pass the real views.
   */
  public FragmentHomeBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull LinearLayout bottomSetLayout, @NonNull RecyclerView homeRecycler,
      @NonNull ImageView homeSetImage, @NonNull View line, @NonNull TextView listTitle,
      @NonNull SwitchButton switchButton, @NonNull LinearLayout addApkLayout,
      @NonNull LinearLayout addAppLayout, @NonNull LinearLayout addRlLayout,
      @NonNull ImageView toGuideImage, @NonNull ImageView toVipImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.bottomSetLayout = bottomSetLayout;
    this.homeRecycler = homeRecycler;
    this.homeSetImage = homeSetImage;
    this.line = line;
    this.listTitle = listTitle;
    this.switchButton = switchButton;
    this.addApkLayout = addApkLayout;
    this.addAppLayout = addAppLayout;
    this.addRlLayout = addRlLayout;
    this.toGuideImage = toGuideImage;
    this.toVipImage = toVipImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path below and skips the
    // constructor, so a partial binding is never built.
    missingId: {
      // id is reassigned before every lookup so that the error path reports the view that was
      // missing.
      id = R.id.bottom_set_ll;
      LinearLayout bottomSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSetLayout == null) {
        break missingId;
      }

      id = R.id.home_recy;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      id = R.id.home_set_im;
      ImageView homeSetImage = ViewBindings.findChildViewById(rootView, id);
      if (homeSetImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.to_add_apk;
      LinearLayout addApkLayout = ViewBindings.findChildViewById(rootView, id);
      if (addApkLayout == null) {
        break missingId;
      }

      id = R.id.to_add_app;
      LinearLayout addAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAppLayout == null) {
        break missingId;
      }

      id = R.id.to_add_rl;
      LinearLayout addRlLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRlLayout == null) {
        break missingId;
      }

      id = R.id.to_guide;
      ImageView toGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (toGuideImage == null) {
        break missingId;
      }

      id = R.id.to_vid_vip;
      ImageView toVipImage = ViewBindings.findChildViewById(rootView, id);
      if (toVipImage == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_home is a QMUIWindowInsetLayout; any other root type
      // throws ClassCastException.
      return new FragmentHomeBinding((QMUIWindowInsetLayout) rootView, bottomSetLayout, homeRecycler,
          homeSetImage, line, listTitle, switchButton, addApkLayout, addAppLayout, addRlLayout,
          toGuideImage, toVipImage, tipText);
    }
    // Only the first missing ID is reported. If both to_guide and tv_tip were absent, the message
    // names to_guide, because lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_calculate layout: a RecyclerView, two TextViews and a
 * LinearLayout under a QMUIWindowInsetLayout root. inflate creates the tree detached and
 * optionally adds it to a parent. bind then resolves the four children by id and throws if any is
 * absent.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.weldanor.iee.R;

/**
 * Binds the views of the activity_calculate layout, whose root is a QMUIWindowInsetLayout, to typed fields.
 */
public final class ActivityCalculateBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RecyclerView buttonRecycler;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout textLayout;

  public ActivityCalculateBinding(@NonNull QMUIWindowInsetLayout rootView, @NonNull RecyclerView buttonRecycler, @NonNull TextView text1, @NonNull TextView text2, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.buttonRecycler = buttonRecycler;
    this.text1 = text1;
    this.text2 = text2;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    // Typed as the root's own class, narrower than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calculate, parent, false);
    // parent is used only here, so a null parent is fine as long as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single throw below. id keeps the id
    // last tried, and text1 is tried before text2, so a layout lacking both reports text1.
    missingId: {
      id = R.id.button_recycler;
      RecyclerView buttonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecycler == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a QMUIWindowInsetLayout.
      return new ActivityCalculateBinding((QMUIWindowInsetLayout) rootView, buttonRecycler, text1, text2, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_fankui layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up eight required children by id and stores them, with the root, in
 * one holder whose fields are final. Callers pass getRoot to the screen as its content and reach
 * each child through its field, without any further id lookups.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityFankuiBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final RelativeLayout contentTypeRl;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final LinearLayout toKefu;

  @NonNull
  public final TextView toReport;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView typeTv;

  /**
   * Stores the references without checking them, so a caller other than bind must pass views that
   * belong to the same tree as rootView.
   */
  public ActivityFankuiBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull EditText contentEd, @NonNull RelativeLayout contentTypeRl,
      @NonNull TextView nickName, @NonNull RecyclerView recy, @NonNull LinearLayout toKefu,
      @NonNull TextView toReport, @NonNull QMUITopBarLayout topBar, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.contentTypeRl = contentTypeRl;
    this.nickName = nickName;
    this.recy = recy;
    this.toKefu = toKefu;
    this.toReport = toReport;
    this.topBar = topBar;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFankuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFankuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than parent, while
    // a non-null parent still supplies the root's layout params. If attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fankui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFankuiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id holding the first view that
    // is missing, in field order. For example, if content_ed exists but content_type_rl does not,
    // the error names content_type_rl and the six later views are never searched.
    missingId: {
      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.content_type_rl;
      RelativeLayout contentTypeRl = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeRl == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.to_kefu;
      LinearLayout toKefu = ViewBindings.findChildViewById(rootView, id);
      if (toKefu == null) {
        break missingId;
      }

      id = R.id.to_report;
      TextView toReport = ViewBindings.findChildViewById(rootView, id);
      if (toReport == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      return new ActivityFankuiBinding((QMUIWindowInsetLayout) rootView, contentEd,
          contentTypeRl, nickName, recy, toKefu, toReport, topBar, typeTv);
    }
    // getResourceName gives the full package:type/entry name, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

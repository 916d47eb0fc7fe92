/*
 * Binds the frag_guide layout to typed fields: a LinearLayout root, one ImageView and four
 * TextViews. inflate builds the layout and hands its root to bind, and bind can also be called on
 * a root that is already inflated. bind looks up each required child in turn and throws a
 * NullPointerException naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.iee.R;

public final class FragGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final TextView textTv1;

  @NonNull
  public final TextView textTv2;

  @NonNull
  public final TextView textTv3;

  @NonNull
  public final TextView titleTv;

  public FragGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifView,
      @NonNull TextView textTv1, @NonNull TextView textTv2, @NonNull TextView textTv3,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.textTv1 = textTv1;
    this.textTv2 = textTv2;
    this.textTv3 = textTv3;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root, which bind
    // needs. Attaching is done afterwards by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID of the missing
    // view.
    missingId: {
      id = R.id.gif_view;
      ImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.text_tv1;
      TextView textTv1 = ViewBindings.findChildViewById(rootView, id);
      if (textTv1 == null) {
        break missingId;
      }

      id = R.id.text_tv2;
      TextView textTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textTv2 == null) {
        break missingId;
      }

      id = R.id.text_tv3;
      TextView textTv3 = ViewBindings.findChildViewById(rootView, id);
      if (textTv3 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragGuideBinding((LinearLayout) rootView, gifView, textTv1, textTv2, textTv3,
          titleTv);
    }
    // Reached only by a break. If text_tv2 were absent, the message would end in that ID's
    // resource name, id/text_tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

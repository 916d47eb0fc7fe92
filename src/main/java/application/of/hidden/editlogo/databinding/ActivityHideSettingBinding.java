/*
 * Binds the activity_hide_setting layout to thirteen typed fields: three relative layouts, two
 * radio buttons with their radio group, five SwitchButton views and a top bar, plus the root.
 * inflate creates the tree and bind resolves every child by id, in field order. Either the whole
 * set is found and one holder is returned, or a NullPointerException names the first id that is
 * missing. Callers then read and wire the switches and rows through the fields, with getRoot
 * serving as the screen content.
 */
package application.of.hidden.editlogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.suke.widget.SwitchButton;

public final class ActivityHideSettingBinding implements ViewBinding {
  @NonNull
  public final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RelativeLayout changePassRl;

  @NonNull
  public final RadioButton checkApk;

  @NonNull
  public final RadioButton checkApp;

  @NonNull
  public final RelativeLayout setPassRl;

  @NonNull
  public final RadioGroup setRadioGroup;

  @NonNull
  public final SwitchButton switchAc;

  @NonNull
  public final SwitchButton switchEq;

  @NonNull
  public final SwitchButton switchSet;

  @NonNull
  public final SwitchButton switchSnake;

  @NonNull
  public final SwitchButton switchWanfa;

  @NonNull
  public final RelativeLayout toChangeIconRl;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Takes the views as given; nothing checks that checkApk and checkApp really sit inside
   * setRadioGroup, or that the views share a tree.
   */
  public ActivityHideSettingBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RelativeLayout changePassRl, @NonNull RadioButton checkApk,
      @NonNull RadioButton checkApp, @NonNull RelativeLayout setPassRl,
      @NonNull RadioGroup setRadioGroup, @NonNull SwitchButton switchAc,
      @NonNull SwitchButton switchEq, @NonNull SwitchButton switchSet,
      @NonNull SwitchButton switchSnake, @NonNull SwitchButton switchWanfa,
      @NonNull RelativeLayout toChangeIconRl, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.changePassRl = changePassRl;
    this.checkApk = checkApk;
    this.checkApp = checkApp;
    this.setPassRl = setPassRl;
    this.setRadioGroup = setRadioGroup;
    this.switchAc = switchAc;
    this.switchEq = switchEq;
    this.switchSet = switchSet;
    this.switchSnake = switchSnake;
    this.switchWanfa = switchWanfa;
    this.toChangeIconRl = toChangeIconRl;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHideSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the result is detached until the caller sets it
    // as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHideSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns the layout root itself. Attaching
    // is done afterwards with addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hide_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHideSettingBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run one after another; each sets id first, so any null breaks out with that
    // id still set. For example, if switch_ac, switch_eq and switch_set are present but
    // switch_snake is not, the message names switch_snake and switch_wanfa, to_change_icon_rl and
    // topBar are skipped.
    missingId: {
      id = R.id.change_pass_rl;
      RelativeLayout changePassRl = ViewBindings.findChildViewById(rootView, id);
      if (changePassRl == null) {
        break missingId;
      }

      id = R.id.check_apk;
      RadioButton checkApk = ViewBindings.findChildViewById(rootView, id);
      if (checkApk == null) {
        break missingId;
      }

      id = R.id.check_app;
      RadioButton checkApp = ViewBindings.findChildViewById(rootView, id);
      if (checkApp == null) {
        break missingId;
      }

      id = R.id.set_pass_rl;
      RelativeLayout setPassRl = ViewBindings.findChildViewById(rootView, id);
      if (setPassRl == null) {
        break missingId;
      }

      id = R.id.set_radio_group;
      RadioGroup setRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (setRadioGroup == null) {
        break missingId;
      }

      id = R.id.switch_ac;
      SwitchButton switchAc = ViewBindings.findChildViewById(rootView, id);
      if (switchAc == null) {
        break missingId;
      }

      id = R.id.switch_eq;
      SwitchButton switchEq = ViewBindings.findChildViewById(rootView, id);
      if (switchEq == null) {
        break missingId;
      }

      id = R.id.switch_set;
      SwitchButton switchSet = ViewBindings.findChildViewById(rootView, id);
      if (switchSet == null) {
        break missingId;
      }

      id = R.id.switch_snake;
      SwitchButton switchSnake = ViewBindings.findChildViewById(rootView, id);
      if (switchSnake == null) {
        break missingId;
      }

      id = R.id.switch_wanfa;
      SwitchButton switchWanfa = ViewBindings.findChildViewById(rootView, id);
      if (switchWanfa == null) {
        break missingId;
      }

      id = R.id.to_change_icon_rl;
      RelativeLayout toChangeIconRl = ViewBindings.findChildViewById(rootView, id);
      if (toChangeIconRl == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast then requires the root to be a
      // QMUIWindowInsetLayout, or it throws ClassCastException.
      return new ActivityHideSettingBinding((QMUIWindowInsetLayout) rootView, changePassRl,
          checkApk, checkApp, setPassRl, setRadioGroup, switchAc, switchEq, switchSet,
          switchSnake, switchWanfa, toChangeIconRl, topBar);
    }
    // Converts the numeric id into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

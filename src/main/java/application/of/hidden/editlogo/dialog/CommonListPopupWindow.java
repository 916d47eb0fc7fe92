/*
 * Drop-down popup that lists CommonModel items in a vertical RecyclerView and reports taps to an
 * optional listener before closing itself. The list is wired and filled once in the constructor
 * from the caller's list. The popup keeps that list and later mutates it in place when the
 * selection changes. Sizing, background and the downward animation all target the layRoot view,
 * and the animation is reapplied on every showAsDropDown call.
 */
package application.of.hidden.editlogo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import application.of.hidden.editlogo.adapter.PopupListAdapter;
import application.of.hidden.editlogo.databinding.LayoutListPopupWindowBinding;
import application.of.hidden.editlogo.entity.CommonModel;
import application.of.hidden.editlogo.entity.ListItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldanor.iee.R;

import java.util.List;

import unnamed.BindingPopupWindow;

public final class CommonListPopupWindow extends BindingPopupWindow<LayoutListPopupWindowBinding> {
  private PopupListAdapter adapter;
  private CommonListPopupWindow.ItemClickListener mListener;

  /**
   * Shared with the caller; refreshSelectedItem changes the select flags on these same objects.
   */
  private final List<CommonModel> listData;

  public CommonListPopupWindow(Context context, List<CommonModel> listData) {
    super(context);
    this.listData = listData;
    // Relies on the base constructor having already set mBinding and context, since initData uses
    // both immediately.
    this.initData();
  }

  private final void initData() {
    this.adapter = new PopupListAdapter();
    this.mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    this.mBinding.recyclerView.addItemDecoration(new ListItemDecoration(this.context));
    this.mBinding.recyclerView.setAdapter(this.adapter);
    PopupListAdapter listAdapter = this.adapter;
    if (listAdapter != null) {
      // The listener receives this popup plus the adapter, view and position. The popup is
      // dismissed after the callback whether or not a listener was set.
      listAdapter.setOnItemClickListener((adapter, view, position) -> {
        CommonListPopupWindow.ItemClickListener listener = this.mListener;
        if (listener != null) {
          listener.onItemClick(this, adapter, view, position);
        }

        this.dismiss();
      });
    }

    listAdapter = this.adapter;
    if (listAdapter != null) {
      listAdapter.setList(this.listData);
    }

  }

  @Override
  public void initAnimStyle(Context context) {
    super.initAnimStyle(context);
    this.setAnimStyleDown(context, this.mBinding.layRoot);
  }

  /**
   * Marks an item selected exactly when its id equals itemId and clears the rest. With ids 1, 2, 3
   * and itemId 2, only the second is selected; with an absent id none are; duplicate matching ids
   * are all selected. A null or empty list is left untouched.
   */
  public final void refreshSelectedItem(int itemId) {
    if (this.listData != null && !this.listData.isEmpty()) {
      for (CommonModel item : this.listData) {
        item.setSelect(item.getId() == itemId);
      }

      PopupListAdapter listAdapter = this.adapter;
      if (listAdapter != null) {
        listAdapter.setList(this.listData);
      }
    }

  }

  @Override
  public void showAsDropDown(View anchor) {
    this.setAnimStyleDown(this.context, this.mBinding.layRoot);
    super.showAsDropDown(anchor);
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff) {
    this.setAnimStyleDown(this.context, this.mBinding.layRoot);
    super.showAsDropDown(anchor, xoff, yoff);
  }

  @Override
  public int getDarkViewId() {
    return this.mBinding.rootView.getId();
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_list_popup_window;
  }

  @Override
  public void initView() {
    super.initView();
  }

  public final void setItemClickListener(CommonListPopupWindow.ItemClickListener mListener) {
    this.mListener = mListener;
  }

  public final CommonListPopupWindow setPopupWindowBackground(int res) {
    // Zero or negative resource values are ignored, keeping the current background; returns this
    // for chaining.
    if (res > 0) {
      this.mBinding.layRoot.setBackgroundResource(res);
    }

    return this;
  }

  public final CommonListPopupWindow setViewWidth(int width) {
    // Replaces the root's layout params with a fixed width and wrap-content height; returns this
    // for chaining.
    this.mBinding.layRoot.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    return this;
  }

  public interface ItemClickListener {
    void onItemClick(CommonListPopupWindow popupWindow, BaseQuickAdapter<?, ?> adapter, View view, int position);
  }
}

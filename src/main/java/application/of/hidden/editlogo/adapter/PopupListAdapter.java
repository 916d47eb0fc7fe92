/*
 * Shows CommonModel items in the popup row layout, one row each, with the text set from
 * getTitle(). The constructor supplies no data, so rows appear only once a list is handed to the
 * adapter.
 */
package application.of.hidden.editlogo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldanor.iee.R;

import application.of.hidden.editlogo.entity.CommonModel;

/**
 * The rows of the list popup: each item's title.
 */
public class PopupListAdapter extends BaseQuickAdapter<CommonModel, BaseViewHolder> {

    public PopupListAdapter() {
        super(R.layout.item_popup_window_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonModel item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}

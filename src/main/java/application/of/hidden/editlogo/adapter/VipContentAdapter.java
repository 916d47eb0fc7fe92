/*
 * Shows each item as one image. The list holds drawable resource ids, and each row sets its
 * iv_content image from the id; no text or clicks are bound here.
 */
package application.of.hidden.editlogo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldanor.iee.R;

/**
 * The VIP benefits, one picture each.
 */
public class VipContentAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public VipContentAdapter() {
        super(R.layout.item_vip_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_content, item);
    }
}

/*
 * Binds VipGoodsModel items to price cards whose name, price and original price are shown with a
 * yen sign. One card is marked by swapping the background of its name view.
 */
package application.of.hidden.editlogo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldanor.iee.R;

import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel;

/**
 * The VIP goods as price cards; the checked card is marked.
 */
public class VipPriceConfigAdapter extends BaseQuickAdapter<VipGoodsModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first card is checked until setCheckedPosition is called.
     */
    private int checkedPosition;

    public VipPriceConfigAdapter() {
        this(R.layout.item_price_vip_center);
    }

    /**
     * Lets a subclass reuse this binding with its own layout, which must hold tv_name, tv_price
     * and tv_original_price.
     */
    protected VipPriceConfigAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // All rows are rebound, so the card that was checked before drops its mark as the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGoodsModel item) {
        boolean checked = holder.getLayoutPosition() == checkedPosition;
        holder.setText(R.id.tv_name, item.getProductName());
        holder.setText(R.id.tv_price, "¥" + item.getProductPrice());
        holder.setText(R.id.tv_original_price, "¥" + item.getProductOriginalPrice());
        holder.setBackgroundResource(R.id.tv_name, checked ? R.mipmap.login_vip_price_check : R.mipmap.login_vip_price_normal);
    }
}

package application.of.hidden.editlogo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldanor.iee.R;

import application.of.hidden.editlogo.loginAndVip.model.CouponModel;

/**
 * The coupons offered when leaving the VIP centre: amount and what it is for.
 */
public class VipCouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public VipCouponAdapter() {
        super(R.layout.item_vip_coupon);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponModel item) {
        // The price is shown as it comes, after a yuan sign, with no rounding or formatting.
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        holder.setText(R.id.tv_title, item.getRetContent());
    }
}

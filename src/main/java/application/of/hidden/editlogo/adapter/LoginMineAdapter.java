/*
 * Binds each row of the Mine list from a single drawable id. The id is both the icon shown and,
 * through title(), the key that picks the row's text, so swapping an icon with setData also
 * changes the title. The unread count lives in badgeCount and is drawn only on the online-service
 * row.
 */
package application.of.hidden.editlogo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldanor.iee.R;

import java.util.List;

/**
 * The Mine page's rows; each item is the row's icon, which also names the row. The online-service
 * row shows the unread count.
 */
public class LoginMineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int badgeCount;

    public LoginMineAdapter(List<Integer> data) {
        super(R.layout.login_item_mine, data);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        // Every row is rebound, because the badge's row is found by its icon, not by a stored
        // position.
        notifyDataSetChanged();
    }

    public void setData(int position, Integer icon) {
        getData().set(position, icon);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer icon) {
        holder.setImageResource(R.id.iv_icon, icon);
        holder.setText(R.id.tv_title, title(icon));
        // With badgeCount 3 the online-service row shows "3"; with 0, or on any other row, the
        // badge is gone. Items are unboxed here, so they must not be null.
        boolean badge = icon == R.mipmap.icon_set_online_server && badgeCount > 0;
        holder.setGone(R.id.tv_badge, !badge);
        holder.setText(R.id.tv_badge, String.valueOf(badgeCount));
    }

    private static String title(int icon) {
        if (icon == R.mipmap.login_mine_personal) {
            return "个人信息";
        } else if (icon == R.mipmap.icon_set_about_us) {
            return "关于我们";
        } else if (icon == R.mipmap.icon_set_online_server) {
            return "在线客服";
        } else if (icon == R.mipmap.icon_set_privacy_policy) {
            return "隐私政策";
        } else if (icon == R.mipmap.icon_set_policy_sdk_list) {
            return "第三方信息共享清单";
        } else if (icon == R.mipmap.icon_set_policy_user_info) {
            return "个人信息收集清单";
        } else if (icon == R.mipmap.icon_set_user_agreement) {
            return "用户协议";
        } else if (icon == R.mipmap.icon_set_notice_open) {
            return "个性化推荐：已开启";
        } else if (icon == R.mipmap.icon_set_notice_close) {
            return "个性化推荐：已关闭";
        }
        // An icon not matched above gets an empty title.
        return "";
    }
}

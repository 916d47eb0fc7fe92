package application.of.hidden.editlogo.adapter;

import com.weldanor.iee.R;

/**
 * The retention dialog's goods, as rows.
 */
public class VipBuyExitRetentionAdapter extends VipPriceConfigAdapter {

    public VipBuyExitRetentionAdapter() {
        // Same binding and checked mark as the VIP centre cards, in the dialog's own row layout.
        super(R.layout.dialog_zzvip_item);
    }
}

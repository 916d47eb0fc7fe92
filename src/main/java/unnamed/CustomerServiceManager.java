package unnamed;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Online customer service. Its chat SDK has no chat here, so opening it tells the user so.
 */
public final class CustomerServiceManager {

    private static final CustomerServiceManager INSTANCE = new CustomerServiceManager();

    private CustomerServiceManager() {
    }

    public static CustomerServiceManager getInstance() {
        return INSTANCE;
    }

    public void openChat() {
        // Every call only shows this toast; no chat screen opens.
        ToastUtils.showShort("在线客服暂不可用");
    }
}

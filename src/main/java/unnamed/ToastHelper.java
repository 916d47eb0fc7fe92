package unnamed;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toasts for pages shown as dialogs, where a tip dialog would sit under the page.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showInfo(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Shows the same short toast as showInfo.
     */
    public static void showComplete(String msg) {
        ToastUtils.showShort(msg);
    }
}

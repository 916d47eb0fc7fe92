package unnamed;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The app's fixed identifiers and switches.
 */
public final class Constants {

    /** The app's id at its backend (accounts, VIP goods, feedback, update check). */
    public static final String APP_ID = "iee";
    public static final String umengAppKey = "iee_umeng_key";
    /** Replaced by the server's ad config when it sends one. */
    public static String umengId = umengAppKey;
    /** Clears the cache directory at each launch. */
    public static boolean clearOnLaunch = false;
    /** The About page shows the customer-service QQ only when there is one. */
    public static boolean showCustomerService = false;
    public static String customerServiceQq = "";
    /** The charset of option keys' bytes (unnamed.Option), as Glide's keys use. */
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    /** Appended to each part of SignUtil's signing key; its key parts are placeholders here. */
    public static final String SUFFIX = "";

    private Constants() {
    }

    /**
     * Deletes the cache directory's contents, not the directory. Utils.getApp needs
     * SdkInitializer.init to have run.
     */
    public static void clearCache() {
        FileUtils.deleteAllInDir(Utils.getApp().getCacheDir());
    }

    /** The text shown for a failed account sign-in status code. */
    public static String statusMessage(int statusCode) {
        // e.g. 401 gives "错误码：401".
        return "错误码：" + statusCode;
    }
}

package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * App-wide helpers: the pay page's referer session, feature use counts, the VIP entry switch and
 * leaving the app.
 */
public final class AppUtils {

    /** The referer the H5 pay page sends; empty when there is none. */
    public static final SessionStore sessionStore = new SessionStore();
    /** The VIP entry on the home page shows only while ads are on (ads off = review build). */
    public static final Checker checker = new Checker();

    private AppUtils() {
    }

    /** Reads the stored pay session. */
    public static void init() {
        // The "" default keeps the value non-null when no referer is stored.
        sessionStore.value = MMKV.mmkvWithID("app").decodeString("referer", "");
    }

    /** The main screen starts without a pay session. */
    public static void initialize() {
        // This clears both memory and MMKV, unlike init, which reads the stored value back.
        clearSession();
    }

    public static void clearSession() {
        sessionStore.value = "";
        MMKV.mmkvWithID("app").removeValueForKey("referer");
    }

    /** Counts one use of a feature, e.g. "appfuncUseCount". */
    public static void recordUse(String tag) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        // A tag with no count yet starts at 0, so the first call stores 1.
        mmkv.encode(tag, mmkv.decodeInt(tag, 0) + 1);
    }

    /** Closes every screen; the caller stops the clones and ends the process after it. */
    public static void exitApp() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    public static final class SessionStore {
        private String value = "";

        public String getValue() {
            return value;
        }
    }

    public static final class Checker {
        public boolean isEnabled() {
            return !AdConfig.adDisabled;
        }
    }
}

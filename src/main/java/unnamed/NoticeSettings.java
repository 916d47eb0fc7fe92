package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The personalised-recommendation switch on the Mine page, and whether the policy pages carry the
 * notice about it.
 */
public final class NoticeSettings {

    private NoticeSettings() {
    }

    /** The switch and its notice are offered in every build. */
    public static Boolean opNoticeState() {
        return true;
    }

    public static boolean isRecommendEnabled() {
        // Kept in the MMKV store "app" under "recommend", and on until the user turns it off.
        return MMKV.mmkvWithID("app").decodeBool("recommend", true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        MMKV.mmkvWithID("app").encode("recommend", enabled);
    }
}

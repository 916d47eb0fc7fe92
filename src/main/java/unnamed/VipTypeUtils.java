package unnamed;

/**
 * The VIP kinds: the backend's vipType code and its display name.
 */
public final class VipTypeUtils {

    /**
     * The index is the vipType code, so "1" maps to 月度会员; reordering the names changes every
     * mapping.
     */
    private static final String[] NAMES = {"永久会员", "月度会员", "年度会员"};

    private VipTypeUtils() {
    }

    /** "0" is permanent; an unknown code shows as plain 会员. */
    public static String getVipTypeName(String vipType) {
        for (int i = 0; i < NAMES.length; i++) {
            if (String.valueOf(i).equals(vipType)) {
                return NAMES[i];
            }
        }
        return "会员";
    }

    public static String convert(String vipTypeName) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(vipTypeName)) {
                return String.valueOf(i);
            }
        }
        // A null or unknown name yields an empty string rather than a code.
        return "";
    }
}

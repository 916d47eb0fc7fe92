package unnamed;

import application.of.hidden.editlogo.loginAndVip.model.VipConfigModel;

/**
 * The last VIP price list the server sent, for the quick pay sheet.
 */
public final class VipConfigCache {

    /**
     * Held only in memory: null until save runs, and lost when the process ends.
     */
    private static VipConfigModel config;

    private VipConfigCache() {
    }

    public static void save(VipConfigModel model) {
        config = model;
    }

    public static VipConfigModel get() {
        return config;
    }
}

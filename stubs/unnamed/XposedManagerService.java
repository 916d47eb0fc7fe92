// Stand-in for the FCore engine's Xposed manager service (unnamed.XposedManagerService): whether
// Xposed and each module are enabled, kept in memory, and the modules found in the space.
package unnamed;

import com.zenvolix.lib.common.pm.InstalledModule;

import java.util.HashMap;
import java.util.Map;

public class XposedManagerService extends IFXposedManagerServiceStub {
    public final Object lock = new Object();
    public final XposedConfig xposedConfig = new XposedConfig();
    public final FPackageManagerService pms = FPackageManagerService.Companion.get();
    public final Map<String, InstalledModule> installedModules = new HashMap<>();

    public static final class XposedConfig {
        private boolean enable;
        private final Map<String, Boolean> moduleState = new HashMap<>();

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Map<String, Boolean> getModuleState() {
            return moduleState;
        }
    }

    public boolean isEnabled() {
        return xposedConfig.enable;
    }

    public boolean isModuleEnabled(String packageName) {
        return Boolean.TRUE.equals(xposedConfig.moduleState.get(packageName));
    }

    /** The state lives only in memory here. */
    public void saveConfig() {
    }
}

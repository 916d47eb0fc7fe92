// Stand-in for the FCore engine's unnamed.XposedModuleParser: an app is an Xposed module when its
// manifest meta-data has the "xposedmodule" key.
package unnamed;

import android.content.pm.ApplicationInfo;

import com.zenvolix.lib.common.pm.InstalledModule;

public final class XposedModuleParser {
    public static final XposedModuleParser INSTANCE = new XposedModuleParser();

    private XposedModuleParser() {
    }

    public InstalledModule parse(ApplicationInfo info) {
        if (info.metaData == null || !info.metaData.containsKey("xposedmodule")) {
            return null;
        }
        return new InstalledModule(info.packageName);
    }
}

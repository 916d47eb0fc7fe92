/*
 * Binds the android.net.IVpnManager service name to the FVpnCommon proxy through annotations
 * alone.
 */
package unnamed;

import com.zenvolix.lib.system.proxy.FVpnCommon;

@ServiceName("android.net.IVpnManager")
@ProxyImpl(FVpnCommon.class)
public final class FIVpnManager extends HookManager {
}

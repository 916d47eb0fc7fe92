// Stand-in for the FCore engine's unnamed.DefaultProxyManager: the HookManager for services with no
// proxy of their own; every call goes through to the real service.
package unnamed;

public class DefaultProxyManager extends HookManager {
}

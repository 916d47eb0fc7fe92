// Stand-in for the FCore engine's unnamed.BaseHook, the base of its proxies; it adds nothing here.
package unnamed;

public abstract class BaseHook {
}

/*
 * Abstract base type that adds nothing of its own to BaseHook.
 */
package unnamed;

public abstract class BaseProxy extends BaseHook {
}

package unnamed;

/**
 * Posted when the hide settings change, so the home page rebuilds its entries.
 */
public final class HomeRefreshEvent {
}

package unnamed;

/**
 * Single-method interface that returns a Store.
 */
public interface Provider {
    Store getStore();
}

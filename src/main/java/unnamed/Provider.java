package unnamed;

/**
 * Single-method interface that returns a Store2.
 */
public interface Provider {
    Store2 getStore();
}

package unnamed;

/**
 * Position-based access; indexOf maps an item back to its position.
 */
public interface IndexedCollection<T> {
    int getCount();

    int indexOf(T item);

    T getItem(int position);

    String getTag();
}

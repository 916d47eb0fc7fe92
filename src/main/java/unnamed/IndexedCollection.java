/*
 * Indexed item access with lookup by item and a tag string.
 */
package unnamed;

public interface IndexedCollection<T> {
    int size();

    int indexOf(T item);

    T get(int position);

    String getTag();
}

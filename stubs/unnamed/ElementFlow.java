// Stand-in for the flow view of a kotlinx.coroutines channel; the fragments use no member of it.
package unnamed;

public interface ElementFlow<E> {
}

// Stand-in for a kotlinx.coroutines channel type the fragments extend; they use no member of it.
package unnamed;

public interface ChannelLike<E> {
}

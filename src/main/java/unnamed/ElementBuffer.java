/*
 * Channel-like buffer that can also be consumed as a flow of its elements.
 */
package unnamed;

public interface ElementBuffer<E> extends ChannelLike<E> {
    ElementFlow<E> asFlow();
}

/*
 * Final flow adding no members to BaseChannelFlow; all behaviour is inherited.
 */
package unnamed;

public final class OverflowChannelFlow<T> extends BaseChannelFlow<T> {
}

// Stand-in for kotlinx.coroutines' internal flow.internal.ChannelFlow, which the fragments extend
// without using any member of it.
package unnamed;

public class BaseChannelFlow<T> {
}

// Stand-in for kotlinx.coroutines' internal NotCompleted marker: a state a continuation or job is
// in before it completes.
package unnamed;

public interface State {
}

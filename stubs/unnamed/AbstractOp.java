// Stand-in for kotlinx.coroutines' internal OpDescriptor: an operation that other threads can
// help perform, and the atomic operation it belongs to.
package unnamed;

public abstract class AbstractOp {

    public abstract Object perform(Object affected);

    public abstract LazyConsensus<?> getAtomicOp();
}

// Stand-in for kotlinx.coroutines' internal LockFreeLinkedListNode and its PrepareOp (up to
// kotlinx-coroutines 1.6): the prepare step of a select over a channel's queue.
package unnamed;

public class LockFreeLinkedListNode {

    public abstract static class PrepareOp {

        public Object desc;

        public abstract void finishPrepare();
    }
}

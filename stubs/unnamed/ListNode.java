// Stand-in for kotlinx.coroutines' internal LockFreeLinkedListNode and its PrepareOp (up to
// kotlinx-coroutines 1.6): the prepare step of a select over a channel's queue.
package unnamed;

public class ListNode {

    public abstract static class Select {

        public Object operation;

        public abstract void finishPrepare();
    }
}

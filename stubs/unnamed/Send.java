// Stand-in for kotlinx.coroutines' internal channels.Send (up to kotlinx-coroutines 1.6): a sender
// waiting in a channel's queue.
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class Send {

    public abstract Object getElement();

    public abstract void completeSend();

    public abstract void resumeWithClosed(Closed<?> closed);

    public abstract Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp select);
}

// Stand-in for kotlinx.coroutines' internal channels.Closed (up to kotlinx-coroutines 1.6): the
// mark of a closed channel and the exception a sender gets from it.
package unnamed;

import kotlinx.coroutines.channels.ClosedSendChannelException;

public class Closed<E> {

    public final Throwable closeCause;

    public Closed(Throwable closeCause) {
        this.closeCause = closeCause;
    }

    public final Throwable getSendException() {
        return closeCause != null ? closeCause : new ClosedSendChannelException("Channel was closed");
    }
}

/*
 * Represents a suspended send of one element. It holds the element and the sender's continuation.
 * The continuation is resumed with Unit once a receiver takes the element, or with a failure when
 * the channel is closed. Resuming takes two steps: tryResumeSend reserves the continuation and
 * returns a token, and completeSend then finishes the resume with that token.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.internal.Symbol;

public class ChannelSendElement<E> extends Send {

  public final E element;

  public final CancellableContinuation<Unit> continuation;

  public ChannelSendElement(E e, CancellableContinuation<? super Unit> cancellableContinuation) {
    this.element = e;
    this.continuation = (CancellableContinuation<Unit>) cancellableContinuation;
  }

  @Override
  public E getElement() {
    return this.element;
  }

  @Override
  public void completeSend() {
    this.continuation.completeResume(CancellableContinuationImplKt.RESUME_TOKEN);
  }

  @Override
  public void resumeWithClosed(Closed<?> closed) {
    Throwable th = closed.getSendException();
    // Resumes the sender with a failure, so its suspended send throws the send exception that the
    // closed channel supplies.
    continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
  }

  @Override
  public Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp select) {
    // The select descriptor is passed only while a select is under way. A non-null result means
    // the continuation was claimed and must later be finished through completeSend.
    Object tryResume = this.continuation.tryResume(Unit.INSTANCE, select != null ? select.desc : null);
    if (tryResume != null) {
      if (select != null) {
        select.finishPrepare();
      }
      return CancellableContinuationImplKt.RESUME_TOKEN;
    }
    return null;
  }

  @Override
  public String toString() {
    return DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this) + '(' + getElement() + ')';
  }
}

package unnamed;

import kotlin.Result;

/**
 * Pending send holding one element and the suspended sender's continuation.
 */
public class ChannelSendElement<E> extends Send {

  public final E element;

  public final CancellableContinuation<Unit2> continuation;

  public ChannelSendElement(E e, CancellableContinuation<? super Unit2> cancellableContinuation) {
    this.element = e;
    this.continuation = (CancellableContinuation<Unit2>) cancellableContinuation;
  }

  @Override
  public E getElement() {
    return this.element;
  }

  @Override
  public void completeSend() {
    // Valid only after tryResumeSend has returned the resume token.
    this.continuation.completeResume(Symbols.RESUME_TOKEN);
  }

  @Override
  public void resumeWithClosed(Closed<?> closed) {
    Continuation<Unit2> continuation = this.continuation;
    Throwable th = closed.getSendException();
    Result.Companion companion = Result.Companion;
    // When the channel is closed, the sender resumes with the channel's send exception.
    continuation.resumeWith(Result.constructor_impl(ResultHelper.failure(th)));
  }

  @Override
  public Token tryResumeSend(ListNode.Select select) {
    // A non-null result means this call claimed the resume. Null means the continuation was
    // already resumed or cancelled.
    Object tryResume = this.continuation.tryResume(Unit2.INSTANCE, select != null ? select.operation : null);
    if (tryResume != null) {
      if (select != null) {
        // In a select, the prepare step is finished only once the claim has succeeded.
        select.finishPrepare();
      }
      return Symbols.RESUME_TOKEN;
    }
    return null;
  }

  @Override
  public String toString() {
    return DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this) + '(' + getElement() + ')';
  }
}

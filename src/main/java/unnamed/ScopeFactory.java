/*
 * Static helpers that let Java code create, cancel and inspect coroutine scopes and run a block in
 * a child scope bound to a caller's continuation. cancelScope and isScopeActive both read the Job
 * from the scope's context; createScope makes sure one is present.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ContextScope;

public final class ScopeFactory {

    /**
     * 创建 [CoroutineScope] 实例
     */
    public static CoroutineScope createScope(CoroutineContext context) {
        // Adds a fresh parent-less Job only when the context lacks one; a context that already has
        // a Job keeps it, so cancelling the scope cancels that Job.
        return new ContextScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
    }

    /**
     * 取消 [CoroutineScope]
     *
     * @param scope 被取消的对象
     * @param cause 取消原因
     */
    public static void cancelScope(CoroutineScope scope, CancellationException cause) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            // Scopes from createScope always carry a Job, so this only throws for scopes built
            // another way.
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        job.cancel(cause);
    }

    /**
     * 取消 [CoroutineScope]，[mask] 第 1 位被置位时不使用 [cause]
     */
    public static void cancelScopeWithDefault(CoroutineScope scope, CancellationException cause, int mask, Object marker) {
        // Bit 0 of mask drops the cause: mask 1 cancels with a null cause, while mask 0 passes
        // cause through.
        cancelScope(scope, (mask & 1) != 0 ? null : cause);
    }

    /**
     * 判断 [CoroutineScope] 是否处于活动状态，没有 Job 时视为活动
     */
    public static boolean isScopeActive(CoroutineScope scope) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        return job != null ? job.isActive() : true;
    }

    /**
     * 在以 [completion] 的上下文创建的新作用域中运行 [block]
     */
    public static <R> Object runScopeBlock(Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> completion) {
        ScopeCoroutine coroutine = new ScopeCoroutine<>(completion.getContext(), completion);
        // Starts block on the current thread without dispatching; the result is either the block's
        // value or the suspension marker.
        Object result = CoroutineStartKt.startUndispatchedOrReturn(coroutine, coroutine, block);
        // On suspension the debug probe is notified, and the marker is returned so that the caller
        // suspends too.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }
}

package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class ScopeFactory {

    /**
     * 创建 [CoroutineScopeHolder] 实例
     */
    public static CoroutineScopeHolder createScope(CoroutineContext context) {
        // A scope needs a Job before it can be cancelled. One is added only when the context has
        // none.
        return new ContextScopeHolder(context.get(Job.Key) == null ? context.plus(JobFactory.createJob(null, 1, null)) : context);
    }

    /**
     * 取消 [CoroutineScopeHolder]
     *
     * @param scopeHolder 被取消的对象
     * @param cause 取消原因
     */
    public static void cancelScope(CoroutineScopeHolder scopeHolder, CancellationException cause) {
        Job job = scopeHolder.getCoroutineContext().get(Job.Key);
        if (job == null) {
            // Scopes from createScope always carry a Job, so this only throws for holders built
            // another way.
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scopeHolder);
        }
        job.cancel(cause);
    }

    /**
     * 取消 [CoroutineScopeHolder]，[mask] 第 1 位被置位时不使用 [cause]
     */
    public static void cancelScopeWithDefault(CoroutineScopeHolder scopeHolder, CancellationException cause, int mask, Object marker) {
        // When bit 1 of mask is set, the scope is cancelled with no cause. The marker argument is
        // ignored.
        cancelScope(scopeHolder, (mask & 1) != 0 ? null : cause);
    }

    /**
     * 判断 [CoroutineScopeHolder] 是否处于活动状态，没有 Job 时视为活动
     */
    public static boolean isScopeActive(CoroutineScopeHolder scopeHolder) {
        Job job = scopeHolder.getCoroutineContext().get(Job.Key);
        return job != null ? job.isActive() : true;
    }

    /**
     * 在以 [completion] 的上下文创建的新作用域中运行 [block]
     */
    public static <R> Object runScopeBlock(Function2Lambda<? super CoroutineScopeHolder, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> completion) {
        ScopedContinuation scopedContinuation = new ScopedContinuation<>(completion.getContext(), completion);
        Object result = CoroutineStartKt.startUndispatchedOrReturn(scopedContinuation, scopedContinuation, block);
        // The probe runs only when the block suspended. A direct result is returned unchanged.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            CoroutineInterceptKt.probeCoroutineSuspended(completion);
        }
        return result;
    }
}

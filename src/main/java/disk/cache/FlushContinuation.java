/*
 * Suspension frame for SuspendFlusher.flush. invokeSuspend stores the resumed value, sets the top
 * bit of label to mark a resume, and re-enters flush. Any result other than COROUTINE_SUSPENDED is
 * wrapped in v8.Result before it is returned.
 */
package disk.cache;

import b9.CoroutineSingletons;

public final class FlushContinuation extends c9.ContinuationImpl {
    public Object value;
    public int label;
    public final SuspendFlusher owner;

    public FlushContinuation(SuspendFlusher suspendFlusher, c9.ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendFlusher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Object g = this.owner.flush(null, this);
        return g == CoroutineSingletons.COROUTINE_SUSPENDED ? g : new v8.Result(g);
    }
}

/*
 * Suspension frame for SuspendWriter.write. invokeSuspend stores the resumed value, sets the top
 * bit of label to mark a resume, and re-enters write. Any result other than COROUTINE_SUSPENDED is
 * returned wrapped in v8.Result.
 */
package disk.cache;

import b9.CoroutineSingletons;

public final class RunContinuation extends c9.ContinuationImpl {
    public Object value;
    public int label;
    public final SuspendWriter owner;

    public RunContinuation(SuspendWriter suspendWriter, c9.ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Object a = this.owner.write(null, this);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : new v8.Result(a);
    }
}

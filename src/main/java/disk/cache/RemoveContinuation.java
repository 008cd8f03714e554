/*
 * Suspension frame for ContinuationOwner.remove, whose saved fields keep remove's locals across a
 * suspension. On resume it stores the value, sets label's top bit to mark a resume, and re-enters
 * remove with null arguments.
 */
package disk.cache;

public final class RemoveContinuation extends c9.ContinuationImpl {
    public Object savedObject;
    public i7.l savedFunction;
    public na.a_2 savedGuard;
    public Object value;
    public int label;
    public final ContinuationOwner owner;

    public RemoveContinuation(ContinuationOwner continuationOwner, c9.ContinuationImpl continuation) {
        super(continuation);
        this.owner = continuationOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.remove(null, null, this);
    }
}

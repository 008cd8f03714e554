/*
 * Suspension frame for EvictOwner.evict, whose saved fields keep evict's locals across a
 * suspension. On resume it records the value and sets the top bit of label to mark a resume rather
 * than a fresh call. It then re-enters evict with null arguments.
 */
package disk.cache;

public final class EvictContinuation extends c9.ContinuationImpl {
    public Object savedObject;
    public c9.i savedBlock;
    public na.a_2 savedGuard;
    public Object value;
    public int label;
    public final EvictOwner owner;

    public EvictContinuation(EvictOwner evictOwner, c9.ContinuationImpl continuation) {
        super(continuation);
        this.owner = evictOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.evict(null, null, this);
    }
}

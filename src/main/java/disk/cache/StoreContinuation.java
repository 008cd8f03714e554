/*
 * Suspension frame for StoreOwner.store, whose saved fields keep store's locals across a
 * suspension. On resume it puts the value in result, sets label's top bit to mark a resume, and
 * re-enters store with null arguments.
 */
package disk.cache;

public final class StoreContinuation extends c9.ContinuationImpl {
    public Object savedObject;
    public c9.i savedBlock;
    public na.a_2 savedGuard;
    public Object result;
    public int label;
    public final StoreOwner owner;

    public StoreContinuation(StoreOwner storeOwner, c9.ContinuationImpl continuation) {
        super(continuation);
        this.owner = storeOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.store(null, null, this);
    }
}

package app.activation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MisClickCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MisClickManager manager;

    public MisClickCountContinuation(MisClickManager misClickManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = misClickManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.getMisClickCount(this);
    }
}

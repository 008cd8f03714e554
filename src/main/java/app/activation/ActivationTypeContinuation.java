package app.activation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivationTypeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActivationManager manager;

    public ActivationTypeContinuation(ActivationManager activationManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = activationManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.getActivationType(this);
    }
}

package app.activation;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivationMatchContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int label;
    public final ActivationManager manager;

    public ActivationMatchContinuation(ActivationManager activationManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = activationManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.isActivationMatched(this);
    }
}

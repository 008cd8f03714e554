package app.activation;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivationTypesContinuation extends ContinuationImpl {
    public List items;
    public List pending;
    public String title;
    public String subtitle;
    public String message;
    public long stage;
    public long endTime;
    public int count;
    public Object result;
    public int label;
    public final ActivationManager manager;

    public ActivationTypesContinuation(ActivationManager activationManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = activationManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.computeActivationTypes(this);
    }
}

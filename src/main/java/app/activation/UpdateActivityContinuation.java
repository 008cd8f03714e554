package app.activation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateActivityContinuation extends ContinuationImpl {
    public long startTime;
    public String key;
    public String value;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final ActivationManager manager;

    public UpdateActivityContinuation(ActivationManager activationManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = activationManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateActivity(this);
    }
}

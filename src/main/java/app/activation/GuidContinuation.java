package app.activation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuidContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventReporter reporter;

    public GuidContinuation(EventReporter eventReporter, ContinuationImpl continuation) {
        super(continuation);
        this.reporter = eventReporter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.reporter.getGuid(this);
    }
}

package app.activation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsumerLoopContinuation extends ContinuationImpl {
    public ea.s source;
    public Object result;
    public int label;

    public ConsumerLoopContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ReportManager manager = ReportManager.INSTANCE;
        return ReportManager.runConsumerLoop(this);
    }
}

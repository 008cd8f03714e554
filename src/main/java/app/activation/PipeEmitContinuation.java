package app.activation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PipeEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceLongReader reader;

    public PipeEmitContinuation(PreferenceLongReader preferenceLongReader, Continuation continuation) {
        super(continuation);
        this.reader = preferenceLongReader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.reader.emit(null, this);
    }
}

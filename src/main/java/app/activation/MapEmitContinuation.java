package app.activation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceIntReader reader;

    public MapEmitContinuation(PreferenceIntReader preferenceIntReader, Continuation continuation) {
        super(continuation);
        this.reader = preferenceIntReader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.reader.emit(null, this);
    }
}

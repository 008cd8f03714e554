package app.cytelor.ui;

import app.image.FilteringCollector;

public final class EmitContinuation extends c9.c {
    public Object result;
    public int labelState;
    public final FilteringCollector flow;

    public EmitContinuation(FilteringCollector flow, a9.d completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before emit is entered again so the resumed call can read the value it was
        // waiting for.
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended emit.
        labelState |= 0x80000000;
        return flow.emit(null, this);
    }
}

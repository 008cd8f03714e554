package app.activation;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TimedFlow implements Flow {
    public final Flow source;
    public final String key;
    public final long timeout;

    public TimedFlow(Flow flow, String str, long j) {
        this.source = flow;
        this.key = str;
        this.timeout = j;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        PreferenceLongReader preferenceLongReader = new PreferenceLongReader(flowCollector, this.key, this.timeout);
        Object collect = this.source.collect(preferenceLongReader, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}

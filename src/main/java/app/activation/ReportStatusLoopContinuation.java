package app.activation;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStatusLoopContinuation extends ContinuationImpl {
    public AppViewModel viewModel;
    public Object result;
    public int label;
    public final EventReporter reporter;

    public ReportStatusLoopContinuation(EventReporter eventReporter, ContinuationImpl continuation) {
        super(continuation);
        this.reporter = eventReporter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.reporter.reportStatusLoop(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}

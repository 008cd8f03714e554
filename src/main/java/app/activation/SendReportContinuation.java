package app.activation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendReportContinuation extends ContinuationImpl {
    public ReportTask slot;
    public Object result;
    public int label;
    public final ReportManager manager;

    public SendReportContinuation(ReportManager reportManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = reportManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendReport(null, this);
    }
}

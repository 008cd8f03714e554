package app.activation;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final String first;
    public final String second;

    public DispatchAction(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        String source = this.first;
        String type = this.second;
        switch (this.kind) {
            case 0:
                EventReporter.INSTANCE.logRequestEvent("4", "", "", source, type);
                break;
            case 1:
                EventReporter.INSTANCE.logRequestEvent("7", "", "", source, type);
                break;
            case 2:
                EventReporter.INSTANCE.logRequestEvent("5", "", "", source, type);
                break;
            case 3:
                {
                    EventReporter.INSTANCE.logRequestEvent("6", "", "", source, type);
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DelayedRewardCheck(true, 2));
                    break;
                }
            case 4:
                EventReporter.INSTANCE.logFailure("4", "", source, "1", null, type);
                break;
            default:
                EventReporter.INSTANCE.logFailure("5", "", source, "1", null, type);
                break;
        }
        return Unit.INSTANCE;
    }
}

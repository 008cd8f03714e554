package app.activation;

import kotlin.Unit;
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
                    ka.d dispatcher = ka.d.a;
                    RewardCheckRetry retryBlock = new RewardCheckRetry(2, null);
                    ca.e0.D(ca.d1_2.a, dispatcher, null, retryBlock, 2);
                    break;
                }
            case 4:
                EventReporter.logFailure("4", null, source, "1", 6, type);
                break;
            default:
                EventReporter.logFailure("5", null, source, "1", 6, type);
                break;
        }
        return Unit.INSTANCE;
    }
}

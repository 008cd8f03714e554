/*
 * Extends c9.i with a variant number and implements both create and invoke, so each call builds a
 * fresh instance with the same variant and runs its invokeSuspend with Unit. The invokeSuspend
 * method passes its input to d3.e.S and returns Unit, and it never returns the COROUTINE_SUSPENDED
 * marker.
 */
package app.cytelor.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

// Suspend lambda that only rethrows a failed result and completes.
public final class SuspendActionCoroutine extends c9.i implements Function1 {
    public final int variant;

    /**
     * The arity is handed to the superclass; create always passes 1.
     */
    public SuspendActionCoroutine(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each branch copies its own variant, so any value other than 0 or 1 is copied as 2.
        switch (this.variant) {
            case 0:
                return new SuspendActionCoroutine(1, 0, continuation);
            case 1:
                return new SuspendActionCoroutine(1, 1, continuation);
            default:
                return new SuspendActionCoroutine(1, 2, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Continuation continuation = (Continuation) obj;
        switch (variant) {
            case 0:
                // The invoke method does not run this instance; it builds a new one bound to the
                // given continuation, so the same object can be invoked repeatedly.
                SuspendActionCoroutine coroutine = (SuspendActionCoroutine) create(continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendActionCoroutine coroutine2 = (SuspendActionCoroutine) create(continuation);
                Unit unit2 = Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                SuspendActionCoroutine coroutine3 = (SuspendActionCoroutine) create(continuation);
                Unit unit3 = Unit.INSTANCE;
                coroutine3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // The suspended marker is read, but no branch returns it, so a caller never sees this
        // lambda suspend.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (variant) {
            case 0:
                d3.e.S(obj);
                return unit;
            case 1:
                d3.e.S(obj);
                return unit;
            default:
                d3.e.S(obj);
                return unit;
        }
    }
}

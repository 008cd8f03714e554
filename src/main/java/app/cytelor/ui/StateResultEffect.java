/*
 * Suspend block that moves a SwipeRefreshState's refresh state to a result once a numeric State
 * reports one. Both kinds behave the same way. create keeps the kind it was built with, invoke
 * runs a fresh copy once and returns v8.z.a, and the body maps the State's value onto
 * refreshState.
 */
package app.cytelor.ui;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import app.download2.RefreshState;
import app.download2.SwipeRefreshState;

public final class StateResultEffect extends c9.i implements Function2 {
    /**
     * Both values of kind select identical code, so kind changes no observable behavior here.
     */
    public final int kind;
    public final SwipeRefreshState scope;
    public final State state;

    public StateResultEffect(SwipeRefreshState scope, State state, a9.d completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final a9.d create(Object value, a9.d completion) {
        // The copy keeps scope, state and the current kind; only the completion is new.
        switch (kind) {
            case 0:
                {
                    State state = this.state;
                    return new StateResultEffect(scope, state, completion, 0);
                }
            default:
                {
                    State state = this.state;
                    return new StateResultEffect(scope, state, completion, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completionObject) {
        int kind = this.kind;
        ca.b0 coroutineScope = (ca.b0) receiver;
        a9.d completion = (a9.d) completionObject;
        switch (kind) {
            case 0:
                {
                    // The return value of invokeSuspend is dropped; callers only get v8.z.a.
                    StateResultEffect effect = (StateResultEffect) create(coroutineScope, completion);
                    v8.z unit = v8.z.a;
                    effect.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    StateResultEffect effect = (StateResultEffect) create(coroutineScope, completion);
                    v8.z unit = v8.z.a;
                    effect.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        v8.z unit = v8.z.a;
        State state = this.state;
        SwipeRefreshState scope = this.scope;
        switch (kind) {
            case 0:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    // The State is read up to twice. A value of 1 sets SUCCESS, 2 sets ERROR, and
                    // any other value, such as 0, leaves refreshState as it was. The value must be
                    // a non-null Number, or the cast or the intValue call fails.
                    if (((Number) state.getValue()).intValue() == 1) {
                        RefreshState success = RefreshState.SUCCESS;
                        scope.refreshState.setValue(success);
                    } else if (((Number) state.getValue()).intValue() == 2) {
                        RefreshState error = RefreshState.ERROR;
                        scope.refreshState.setValue(error);
                    }
                    return unit;
                }
            default:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    if (((Number) state.getValue()).intValue() == 1) {
                        RefreshState success = RefreshState.SUCCESS;
                        scope.refreshState.setValue(success);
                    } else if (((Number) state.getValue()).intValue() == 2) {
                        RefreshState error = RefreshState.ERROR;
                        scope.refreshState.setValue(error);
                    }
                    return unit;
                }
        }
    }
}

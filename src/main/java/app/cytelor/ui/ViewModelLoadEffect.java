/*
 * Single-argument suspend block with three bodies chosen by kind. Kinds 0 and 1 hold an
 * AppViewModel and hand a new AppViewModelLoadTask or AppViewModelSyncTask, each built with false
 * and null, to ca.e0.D. Kind 2 holds a SwipeRefreshState and marks it SUCCESS directly. create and
 * invoke follow the same pattern for every kind: copy with a new completion, run once, and return
 * v8.z.a.
 */
package app.cytelor.ui;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import kotlin.jvm.functions.Function1;
import app.download2.RefreshState;
import app.download2.SwipeRefreshState;
import task.AppViewModelLoadTask;
import task.AppViewModelSyncTask;

public final class ViewModelLoadEffect extends c9.i implements Function1 {
    public final int kind;
    /**
     * Typed as Object because it holds an AppViewModel for kinds 0 and 1 and a SwipeRefreshState
     * for kind 2. create casts it back and throws ClassCastException if the constructor was given
     * the wrong type for its kind.
     */
    public final Object receiver;

    public ViewModelLoadEffect(Object receiver, a9.d completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final a9.d create(a9.d completion) {
        switch (kind) {
            case 0:
                return new ViewModelLoadEffect((AppViewModel) receiver, completion, 0);
            case 1:
                return new ViewModelLoadEffect((AppViewModel) receiver, completion, 1);
            default:
                // Any kind other than 0 or 1 is rebuilt as kind 2, so an unknown kind becomes 2 on
                // the first copy.
                return new ViewModelLoadEffect((SwipeRefreshState) receiver, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object completionObject) {
        int kind = this.kind;
        a9.d completion = (a9.d) completionObject;
        switch (kind) {
            case 0:
                {
                    ViewModelLoadEffect effect = (ViewModelLoadEffect) create(completion);
                    v8.z unit = v8.z.a;
                    effect.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ViewModelLoadEffect effect = (ViewModelLoadEffect) create(completion);
                    v8.z unit = v8.z.a;
                    effect.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ViewModelLoadEffect effect = (ViewModelLoadEffect) create(completion);
                    v8.z unit = v8.z.a;
                    effect.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        ca.d1_2 globalScope = ca.d1_2.a;
        v8.z unit = v8.z.a;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    AppViewModel model = (AppViewModel) receiver;
                    ka.e dispatcher = ca.q0.a;
                    // Unlike the launches in the other actions here, which pass a captured scope,
                    // null and 3, these pass ca.d1_2.a, ka.d.a and 2. This object holds no scope
                    // of its own.
                    ca.e0.D(globalScope, ka.d.a, null, new AppViewModelLoadTask(model, false, null), 2);
                    return unit;
                }
            case 1:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    AppViewModel model = (AppViewModel) receiver;
                    ka.e dispatcher = ca.q0.a;
                    ca.e0.D(globalScope, ka.d.a, null, new AppViewModelSyncTask(model, false, null), 2);
                    return unit;
                }
            default:
                {
                    b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
                    d3.e.S(result);
                    SwipeRefreshState refreshScope = (SwipeRefreshState) receiver;
                    RefreshState success = RefreshState.SUCCESS;
                    // SUCCESS is set without any check of the current refresh state.
                    refreshScope.refreshState.setValue(success);
                    return unit;
                }
        }
    }
}

/*
 * Click handler that, on each call, builds a new AdStateRefresher from the AppViewModel, both
 * MutableStates and the NavBackStack, and hands it to ca.e0.D with the captured scope. The kind
 * fixed at construction only selects the refresher's mode: 0 for kind 0, and 1 for every other
 * kind.
 */
package app.cytelor.ui;

import androidx.compose.runtime.MutableState;
import androidx.navigation3.runtime.NavBackStack;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import kotlin.jvm.functions.Function0;

public final class LaunchClickAction implements Function0 {
    public final int kind;
    public final ca.b0 scope;
    public final AppViewModel appViewModel;
    public final MutableState state;
    public final NavBackStack backStack;
    public final MutableState state2;

    public LaunchClickAction(ca.b0 scope, AppViewModel appViewModel, MutableState state, NavBackStack backStack, MutableState state2, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.appViewModel = appViewModel;
        this.state = state;
        this.backStack = backStack;
        this.state2 = state2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    AdStateRefresher refresher = new AdStateRefresher(appViewModel, state, backStack, state2, null, 0);
                    // A fresh refresher is made per invocation, so repeated clicks each pass their
                    // own instance. The two nulls and the 3 are the same in both branches.
                    ca.e0.D(scope, null, null, refresher, 3);
                    break;
                }
            default:
                {
                    AdStateRefresher refresher = new AdStateRefresher(appViewModel, state, backStack, state2, null, 1);
                    ca.e0.D(scope, null, null, refresher, 3);
                    break;
                }
        }
        return v8.z.a;
    }
}

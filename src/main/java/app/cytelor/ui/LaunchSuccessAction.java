/*
 * Action that, each time it is invoked, creates a ToggleLoadingEffect over the AppViewModel and
 * MutableState and hands it to ca.e0.D with the captured scope. Kind 0 builds the effect with mode
 * 0, and every other kind uses mode 1; nothing else differs between the branches.
 */
package app.cytelor.ui;

import androidx.compose.runtime.MutableState;

import com.velbenia.app.cytelor.viewmodel.AppViewModel;

import kotlin.jvm.functions.Function0;

public final class LaunchSuccessAction implements Function0 {
    public final int kind;
    public final ca.b0 scope;
    public final AppViewModel appViewModel;
    public final MutableState state;

    public LaunchSuccessAction(ca.b0 scope, AppViewModel appViewModel, MutableState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.appViewModel = appViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ToggleLoadingEffect effect = new ToggleLoadingEffect(appViewModel, state, null, 0);
                    // No reference to the effect is kept, so this action cannot reach it
                    // afterwards.
                    ca.e0.D(scope, null, null, effect, 3);
                    break;
                }
            default:
                {
                    ToggleLoadingEffect effect = new ToggleLoadingEffect(appViewModel, state, null, 1);
                    ca.e0.D(scope, null, null, effect, 3);
                    break;
                }
        }
        return v8.z.a;
    }
}

/*
 * Suspend block that, when enabled, logs a user action for the current SpecimenItem and asks
 * HomeViewModel to check for a reward if the given State holds true. invoke builds a fresh copy
 * through create and runs its body once with v8.z.a, returning that value rather than the body's
 * result.
 */
package app.cytelor.ui;

import app.activation.EventReporter;

import androidx.compose.runtime.State;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function2;
import model.SpecimenItem;

public final class KeyboardSubmitEffect extends c9.i implements Function2 {
    public final boolean enabled;
    public final SpecimenItem text;
    public final HomeViewModel homeViewModel;
    public final State state;

    public KeyboardSubmitEffect(boolean enabled, SpecimenItem text, HomeViewModel homeViewModel, State state, a9.d completion) {
        super(2, completion);
        this.enabled = enabled;
        this.text = text;
        this.homeViewModel = homeViewModel;
        this.state = state;
    }

    @Override
    public final a9.d create(Object value, a9.d completion) {
        HomeViewModel homeViewModel = this.homeViewModel;
        State state = this.state;
        // Every captured field is copied into the new instance; only the completion changes.
        return new KeyboardSubmitEffect(enabled, text, homeViewModel, state, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        KeyboardSubmitEffect effect = (KeyboardSubmitEffect) create((ca.b0) receiver, (a9.d) completion);
        v8.z unit = v8.z.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.a_2 suspended = b9.a_2.COROUTINE_SUSPENDED;
        d3.e.S(result);
        if (enabled) {
            EventReporter reporter = EventReporter.INSTANCE;
            SpecimenItem item = this.text;
            String sid;
            // String.valueOf never returns null, so the empty string is used only when no item is
            // set.
            if (item == null || (sid = String.valueOf(item.sid)) == null) {
                sid = "";
            }
            EventReporter.logUserAction(2, "5", null, sid);
            // The State must hold a non-null Boolean. The cast result is unboxed here, so a null
            // value throws NullPointerException.
            if ((Boolean) state.getValue()) {
                homeViewModel.checkReward();
            }
        }
        return v8.z.a;
    }
}

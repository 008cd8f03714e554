/*
 * Combines clearing a boolean MutableState and calling a callback on a chat history entry into a
 * single no-argument action.
 */
package app.cytelor.ui;

import androidx.compose.runtime.MutableState;

import app.specimen.chat.SimpleSpecimenChatHistory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Clears the flag state, then passes the history entry to the callback.
public final class ResetAndInvoke implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SimpleSpecimenChatHistory history;
    public final MutableState expandedState;

    public ResetAndInvoke(Function1 callback, SimpleSpecimenChatHistory history, MutableState expandedState, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.history = history;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // Both branches perform the same two steps, so every variant value behaves alike.
        switch (this.variant) {
            case 0: {
                // The state is set to false before the callback runs, so the callback already sees
                // it cleared, and it stays cleared even if the callback throws.
                this.expandedState.setValue(Boolean.FALSE);
                this.callback.invoke(this.history);
                break;
            }
            default: {
                this.expandedState.setValue(Boolean.FALSE);
                this.callback.invoke(this.history);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Turns two MutableStates into a no-argument action that reads both at call time and sends one
 * report through EventReporter. The variant chooses between one report call and two reportAction
 * codes.
 */
package app.cytelor.ui;

import androidx.compose.runtime.MutableState;

import app.activation.EventReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Reports an event built from the two state values; the variant selects which event.
public final class StateTextAction implements Function0 {
    public final int variant;
    public final MutableState idState;
    public final MutableState textState;

    public StateTextAction(MutableState idState, MutableState textState, int variant) {
        this.variant = variant;
        this.idState = idState;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState textState = this.textState;
        // Both states are read inside invoke and cast to String, so the report carries their
        // values at the moment of the call.
        MutableState idState = this.idState;
        switch (variant) {
            case 0: {
                EventReporter eventReporter = EventReporter.INSTANCE;
                String id = (String) idState.getValue();
                String text = (String) textState.getValue();
                // Variant 0 uses the instance method report, passing empty strings as the second
                // and third arguments and the id and text as the fourth and sixth.
                EventReporter.INSTANCE.report("5", "", "", id, "0", text);
                return unit;
            }
            case 1: {
                EventReporter eventReporter = EventReporter.INSTANCE;
                EventReporter.reportAction("4", null, (String) idState.getValue(), "0", 6, (String) textState.getValue());
                return unit;
            }
            // Any variant other than 0 and 1 sends code "5" through reportAction, whereas variant
            // 1 sends "4".
            default: {
                EventReporter eventReporter = EventReporter.INSTANCE;
                EventReporter.reportAction("5", null, (String) idState.getValue(), "0", 6, (String) textState.getValue());
                return unit;
            }
        }
    }
}

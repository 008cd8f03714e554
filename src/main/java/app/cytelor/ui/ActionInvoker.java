/*
 * Wraps a one-argument callback and a captured SpecimenItem as a no-argument action, so a caller
 * that expects a Function0 can later trigger the callback with that item.
 */
package app.cytelor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import model.SpecimenItem;

// Passes the captured item to the callback.
public final class ActionInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SpecimenItem item;

    public ActionInvoker(Function1 callback, SpecimenItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every variant value, including 0, reaches a branch that invokes the callback with the
        // same item and then returns Unit.
        switch (this.variant) {
            case 0: {
                this.callback.invoke(this.item);
                break;
            }
            default: {
                this.callback.invoke(this.item);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

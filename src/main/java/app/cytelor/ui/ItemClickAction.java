/*
 * Turns a chat history entry plus a one-argument callback into a no-argument click action.
 * Depending on the variant, it first reports a click through EventReporter, or it hands over only
 * the entry's title instead of the entry.
 */
package app.cytelor.ui;

import app.activation.EventReporter;
import app.specimen.chat.SimpleSpecimenChatHistory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the history entry (or its title) to the callback, reporting a click first for some variants.
public final class ItemClickAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SimpleSpecimenChatHistory history;

    public ItemClickAction(Function1 callback, SimpleSpecimenChatHistory history, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.history = history;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The report is sent before the callback runs, so the event is recorded even if
                // the callback throws.
                EventReporter.reportClick(6, "6", null, null);
                this.callback.invoke(this.history);
                break;
            }
            case 1: {
                this.callback.invoke(this.history);
                break;
            }
            case 2: {
                // Variant 2 is the only path that passes a String rather than the entry, so the
                // callback it is built with must accept the title.
                String title = this.history.title;
                this.callback.invoke(title);
                break;
            }
            // Any variant other than 0, 1 or 2 reports with code "7" instead of "6" and then
            // passes the whole entry.
            default: {
                EventReporter.reportClick(6, "7", null, null);
                this.callback.invoke(this.history);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Receives values through emit and, for each one, passes a list together with the current Set in
 * selectionState to ImagePrefetcher.update. Variant 0 expects lists; the other variants expect
 * strings and turn them into lists with AdTypeUtils.parseList first.
 */
package app.cytelor.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Set;

import app.activation.ImagePrefetcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import util.AdTypeUtils;

// Collects emitted lists (or strings parsed into lists) and updates the prefetcher with the current selection.
public final class SelectionCollector implements ga.j_2 {
    public final int variant;
    public final ImagePrefetcher prefetcher;
    public final MutableState selectionState;

    public SelectionCollector(ImagePrefetcher prefetcher, MutableState selectionState, int variant) {
        this.variant = variant;
        this.prefetcher = prefetcher;
        this.selectionState = selectionState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                List list = (List) obj;
                // The selection is read from the state at each emit rather than at construction,
                // so the prefetcher gets whichever set is current when the value arrives.
                Set set = (Set) this.selectionState.getValue();
                this.prefetcher.update(list, set);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                List list = AdTypeUtils.parseList(str);
                Set set = (Set) this.selectionState.getValue();
                this.prefetcher.update(list, set);
                return Unit.INSTANCE;
            }
        }
    }
}

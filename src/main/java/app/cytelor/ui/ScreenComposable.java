/*
 * Replays one of two list composables, HomePageKt.ChatRecommend or RecommendList.RecommendContent,
 * with the modifier, item list and click callback captured at construction. Both composables take
 * the same arguments in the same order.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recommend.RecommendList;

// Recomposition callback for list composables; the variant selects the composable.
public final class ScreenComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final List items;
    public final Function1 onItemClick;
    public final int changed;

    public ScreenComposable(Modifier modifier, List items, Function1 onItemClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.items = items;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only variant 0 selects ChatRecommend; any other value falls to RecommendContent. Each
        // branch sets bit 0 of the captured mask, so a changed of 0 is normalized from 1.
        switch (variant) {
            case 0:
                HomePageKt.ChatRecommend(this.modifier, this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                RecommendList.RecommendContent(this.modifier, this.items, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

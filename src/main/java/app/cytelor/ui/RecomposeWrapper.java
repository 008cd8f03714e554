/*
 * Stores BottomTabBarView's arguments and the caller's changed flags. When invoked with a
 * composer, it calls BottomTabBarView again with the same values.
 */
package app.cytelor.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final PagerState pagerState;
    public final boolean enabled;
    public final long color;
    public final float size;
    public final Modifier modifier;
    public final int changed;

    public RecomposeWrapper(PagerState pagerState, boolean enabled, long color, float size, Modifier modifier, int changed) {
        this.pagerState = pagerState;
        this.enabled = enabled;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Bit 1 is forced on before the flags are passed on. For example, changed 6 becomes 7
        // before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MainPageKt.BottomTabBarView(pagerState, enabled, color, size, modifier, composer, updateChangedFlags);
        return v8.z.a;
    }
}

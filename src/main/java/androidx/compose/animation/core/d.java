/*
 * Builds callbacks that call a composable function again with captured arguments. Each instance
 * holds one object, a flags value and a kind. When invoked with a Composer and an Integer, it
 * calls the target chosen by the kind. Kinds 0 to 6 hand the stored flags and the incoming integer
 * to static helpers. The remaining kinds call a composable directly and return Unit.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;
import androidx.navigation3.runtime.NavEntry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.velbenia.app.cytelor.privacy.PrivacyPageType;

import model.SpecimenItem;

import app.download2.RefreshState;
import app.download2.CustomRefreshHeaderKt;

import stdlib.Unit;

import app.cytelor.ui.PrivacyClausePageKt;
import app.cytelor.ui.SpecimenObservationUi;

public final class d implements Function2 {
    // selects the composable that invoke restarts
    public final int a;
    /**
     * Receiver or argument for the chosen call, cast to the type that call needs, so a value of
     * the wrong type for the kind throws ClassCastException.
     */
    public final Object c;
    public final int b;

    /**
     * The kind comes last, after the flags, so the argument order differs from the order the
     * fields are declared in.
     */
    public d(Object obj, int i, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (a) {
            case 0:
                return InfiniteTransition.a((InfiniteTransition) c, b, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return LazySaveableStateHolderKt.c((Function3) c, b, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) c, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return CoreTextFieldKt.j((TextFieldSelectionManager) c, this.b, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return TextLinkScope.m((TextLinkScope) c, b, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return DialogHostKt.b((DialogNavigator) c, b, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return NavEntry.a((NavEntry) c, b, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                // ORs 1 into the stored flags before passing them to updateChangedFlags, so a b of
                // 4 is passed as 5; the incoming changed integer is not used in this or the next
                // two branches.
                PrivacyClausePageKt.PrivacyClausePage((PrivacyPageType) c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            case 8:
                SpecimenObservationUi.SpecimenObservationPage((SpecimenItem) c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 to 8 reaches this branch.
            default:
                CustomRefreshHeaderKt.CustomRefreshHeader((RefreshState) c, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
        }
    }
}

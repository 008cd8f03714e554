/*
 * Two-argument composable callback of the form (Composer, Integer) that re-invokes one of eleven
 * screens or helpers chosen by the selector. Only selector 0 uses the incoming Integer, handing it
 * to ReportDrawnKt.d with the stored flag word. Every other branch ignores it and derives new
 * changed flags from the stored b, ORing in 1 and passing the result through updateChangedFlags.
 * All non-zero branches return Unit.INSTANCE.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cytelor.ui.AboutUsPageKt;

import app.AppKt;

import core.Unit;

import kotlin.jvm.functions.Function2;

import pages.AppContentKt;
import pages.KnowledgeSquarePageKt;
import app.cytelor.ui.MainPageKt;
import app.cytelor.ui.MinePageKt;
import app.cytelor.ui.SplashPageKt;
import app.cytelor.ui.SwitchLanguagePageKt;

import widgets.PlaceholderKt;

public final class m implements Function2 {
    // Selects which lambda body this instance runs.
    public final int a_5;
    /**
     * The changed-flag word captured when the callback was built; it never changes after
     * construction.
     */
    public final int b;

    public m(int changed, int id) {
        a_5 = id;
        b = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int id = this.a_5;
        Composer composer = (Composer) o;
        // Cast before the switch, so a non-Integer second argument fails even for selectors whose
        // branch ignores it.
        Integer integer = (Integer) o1;
        switch (id) {
            case 0:
                {
                    int intValue = integer;
                    return ReportDrawnKt.d(b, composer, intValue);
                }
            case 1:
                {
                    // For example, b = 4 gives 4 | 1 = 5 before updateChangedFlags, and b = 5
                    // stays 5, because bit 0 is already set.
                    AboutUsPageKt.AboutUsPage(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PlaceholderKt.Placeholder(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            // Identical to selector 2, so both selectors render the placeholder.
            case 3:
                {
                    PlaceholderKt.Placeholder(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    MainPageKt.MainPage(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    KnowledgeSquarePageKt.KnowledgeSquarePage(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    MinePageKt.MinePage(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    SplashPageKt.SplashPage(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    SwitchLanguagePageKt.SwitchLanguagePage(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    AppContentKt.AppContent(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
            // Selector 10 and any value outside 0 to 9 render the app root.
            default:
                {
                    AppKt.App(composer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}

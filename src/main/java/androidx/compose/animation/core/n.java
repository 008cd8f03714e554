/*
 * Builds callbacks that call a composable function again with two captured objects and a flags
 * value, choosing among twenty targets by a kind fixed at construction. When invoked with a
 * Composer and an Integer, kinds 0 to 13 forward the stored flags and the incoming integer to
 * static helpers, each in the parameter order that helper expects. The remaining kinds call a
 * composable directly, derive its flags from the stored value alone and return Unit. Two
 * constructors fill the same four fields and differ only in argument order.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.test.junit4.StateRestorationTester;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import model.CheckUpdateModel;

import stdlib.Unit;

import app.cytelor.ui.AboutUsPageKt;
import app.cytelor.ui.MinePageKt;
import app.cytelor.ui.SplashAdPageKt;

import app.download2.ActionRowHelper;
import app.download2.GeneratingStatusViewKt;
import app.download2.UpdateDialogKt;

public final class n implements Function2 {
    // selects the composable that invoke restarts
    public final int a;
    /**
     * First captured object. Each branch casts it to the type its target needs, so a stored value
     * that does not fit the kind throws ClassCastException.
     */
    public final Object c;
    /**
     * Flags value captured at construction. Helper branches receive it unchanged, and direct
     * composable branches OR it with 1.
     */
    public final int b;
    /**
     * Second captured object, cast per branch like c, though some branches pass it through uncast.
     */
    public final Object d;

    /**
     * Takes the flags between the two objects and the kind last; the constructor further down
     * fills the same fields from a different argument order.
     */
    public n(Object obj, int i, Object obj2, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
        this.d = obj2;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.a) {
            case 0:
                return Transition.a((Transition) this.c, this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 1:
                return ContextMenuScope.b((ContextMenuScope) this.c, (ContextMenuColors) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 2:
                // Here and in kind 7 the flags come between the two objects, while the other
                // helper branches pass them after both.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.c, this.b, this.d, (Composer) composer, ((Integer) i).intValue());
            case 3:
                return CompositionLocalKt.a((ProvidedValue) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 4:
                return CompositionLocalKt.c((ProvidedValue[]) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 5:
                return CompositionLocalKt.b((CompositionLocalContext) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 6:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.c, this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 7:
                return ComposableLambdaNImpl.a((Object[]) this.c, this.b, (ComposableLambdaNImpl) this.d, (Composer) composer, ((Integer) i).intValue());
            case 8:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 9:
                return StateRestorationTester.f((StateRestorationTester) this.c, (Function3) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 10:
                return ComposeViewAdapter.k((ComposeViewAdapter) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 11:
                return InspectableKt.b((CompositionDataRecord) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 12:
                return DialogHostKt.e((List) this.c, (Collection) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 13:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.c, (Function2) this.d, this.b, (Composer) composer, ((Integer) i).intValue());
            case 14:
                // For a b of 4 the flags given to updateChangedFlags are 4 | 1 = 5; the incoming
                // integer is ignored in this branch and every later one.
                AboutUsPageKt.FiveClickView((Function0) this.c, (Function3) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 15:
                MinePageKt.MinePageTitle((String) this.c, (Modifier) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 16:
                SplashAdPageKt.showSplashAd((String) this.c, (String) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 17:
                GeneratingStatusViewKt.generatingStatusView((List) this.c, (Modifier) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 18:
                ActionRowHelper.ActionRow((Function0) this.c, (Function0) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            // Every kind from 19 upward, and any negative kind, reaches this branch.
            default:
                UpdateDialogKt.UpdateDialog((CheckUpdateModel) this.c, (Function0) this.d, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the first constructor, but both objects come before the flags. For example,
     * new n(x, y, 4, 15) and new n(x, 4, y, 15) build equal state, and invoking either calls
     * MinePageTitle with x, y and flags derived from 5.
     */
    public n(Object obj, Object obj2, int i, int i2) {
        this.a = i2;
        this.c = obj;
        this.d = obj2;
        this.b = i;
    }
}

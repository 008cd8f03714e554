/*
 * Builds callbacks that call a composable function again with five captured objects and a flags
 * value, choosing among five targets by a kind. Kinds 0 to 2 forward the stored flags and the
 * incoming integer to static helpers. Kind 3 and any other kind call a composable directly with
 * flags derived from the stored value and return Unit.
 */
package androidx.compose.animation.core;

import app.json.writer.DialogListeners;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import coroutines.CoroutineScope;

import app.tree.TreeElement;

import widgets.TreeElementTextKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import stdlib.Unit;

import app.cytelor.ui.SpecimenObservationUi;

import data.ItemList;

public final class q implements Function2 {
    // selects the composable that invoke restarts
    public final int a;
    public final Object c;
    public final Object e;
    public final Object f;
    public final Object d;
    public final Object g;
    public final int b;

    // always dispatches to the ComposableLambdaImpl branch
    public q(ComposableLambdaImpl impl, Object e, Object f, Object d, Object g, int b) {
        a = 2;
        c = impl;
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.b = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (a) {
            case 0:
                return TransitionKt.b((Transition) c, (Transition.TransitionAnimationState) d, e,
                        f, (FiniteAnimationSpec) g, b, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ListItemKt.b((Function2) c, (Function2) d, (Function2) e,
                        (Function2) f, (Function2) g, b, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Passes c, e, f, d, g in that order, which matches the argument order of the
                // first constructor, so that constructor's parameters reach the helper in the same
                // sequence.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) c, e, f,
                        d, g, b, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                TreeElementTextKt.TreeElementText((String) c, (TreeElement) d, (Modifier) e, (TextStyle) f, (DialogListeners) g, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            default:
                SpecimenObservationUi.ItemListContent((List) c, (ItemList) d, (CoroutineScope) e,
                        (Function1) f, (Modifier) g, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores its five objects in field order c, d, e, f, g and takes the kind last, unlike the
     * first constructor, which fixes the kind at 2 and takes e and f before d.
     */
    public q(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        a = i2;
        c = obj;
        d = obj2;
        e = obj3;
        f = obj4;
        g = obj5;
        b = i;
    }
}

/*
 * Packs up to three captured arguments and a changed-flags int into one Function2, so that any of
 * many composable calls can be run again with a Composer. The int a picks both the target and how
 * the three Object slots are cast. Kinds 12 to 19 and the default route call the composable
 * directly with updateChangedFlags(b | 1) and drop p2. Kinds 0 to 11 forward b and the caller's
 * int to a helper and return whatever that helper returns. All fields are final, and the
 * constructor that is used decides which slot each argument lands in, so it must agree with the
 * reads in the matching case.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.download2.EmptyDataViewKt;
import components.SlotLayoutKt;

import config.RenderConfig;

import core.UnitValue;

import definition.Definition;

import document.Document;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import app.markdown.compose.MarkdownRenderer;

import model.SpecimenItem;

import owner.Owner;

import provider.ProviderKt;

import text.LabelTextKt;

import app.cytelor.ui.MainPageKt;
import app.cytelor.ui.MineItem;
import app.cytelor.ui.MinePageKt;
import app.cytelor.ui.SpecimenConversationScreen;

public final class u implements Function2 {
    /**
     * d, c_3 and e are untyped slots whose meaning depends on a. Each case casts them to its own
     * types, so a value of the wrong type for its kind throws ClassCastException only when invoke
     * runs, not at construction.
     */
    public final Object d;
    public final Object c_3;
    // Changed flags of the composable being restarted.
    public final int b;
    public final Object e;
    // Selects which composable invoke calls again.
    public final int a;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any a outside 0 to 19 reaches default and calls Provider. Case 0 has no body and falls
        // out of the switch to the CanvasKt.a call after it.
        switch (this.a) {
            default: {
                Owner owner = (Owner)this.c_3;
                Definition definition = (Definition)this.d;
                Function2 content = (Function2)this.e;
                Composer composer = (Composer)p1;
                // Like kinds 12 to 19, this route ignores p2 and rebuilds the flags from b. For
                // example, b = 4 is given to updateChangedFlags as 5.
                ProviderKt.Provider(owner, definition, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 19: {
                Function2 first = (Function2)this.c_3;
                Function2 second = (Function2)this.d;
                Function4 content = (Function4)this.e;
                Composer composer = (Composer)p1;
                // c_3 and d are both Function2 here, so swapping them when the object is built
                // changes which slot is passed first, and no cast fails to reveal it. The
                // constructor that takes changed first fills c_3, d and e in exactly this order.
                SlotLayoutKt.SlotLayout(first, second, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 18: {
                Modifier modifier = (Modifier)this.c_3;
                String message = (String)this.d;
                Function0 action = (Function0)this.e;
                Composer composer = (Composer)p1;
                // This kind reads c_3 as a Modifier, which matches the constructor taking a
                // Modifier third. That constructor puts its first argument in d as the message and
                // its second in e as the action.
                EmptyDataViewKt.emptyDataView(modifier, message, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 17: {
                SpecimenItem item = (SpecimenItem)this.c_3;
                String first = (String)this.d;
                String second = (String)this.e;
                Composer composer = (Composer)p1;
                // d and e are both cast to String and passed by position. If they are swapped at
                // construction, the two text arguments swap silently instead of failing a cast.
                SpecimenConversationScreen.Content(item, first, second, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 16: {
                Painter painter = (Painter)this.e;
                String label = (String)this.d;
                Modifier modifier = (Modifier)this.c_3;
                Composer composer = (Composer)p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // Kind 16 has its own constructor, which sets a itself and writes the Painter to
                // e, the label to d and the modifier to c_3, the same slots read here.
                MinePageKt.IconLabel(painter, label, modifier, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 15: {
                MineItem item = (MineItem)this.d;
                Function0 onClick = (Function0)this.e;
                Modifier modifier = (Modifier)this.c_3;
                Composer composer = (Composer)p1;
                // The slot order differs from the call order: d and e become the first two
                // arguments, and c_3 is the modifier passed third.
                MinePageKt.MineItemRow(item, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 14: {
                PagerState pagerState = (PagerState)this.d;
                Modifier modifier = (Modifier)this.c_3;
                Function0 function0 = (Function0)this.e;
                Composer composer = (Composer)p1;
                MainPageKt.MainPager(pagerState, modifier, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 13: {
                String first = (String)this.d;
                String second = (String)this.c_3;
                TextStyle textStyle = (TextStyle)this.e;
                Composer composer = (Composer)p1;
                // The two strings come from d and then c_3. This is the layout written by the
                // constructor with the boolean marker, which puts its first argument in d and its
                // second in c_3.
                LabelTextKt.LabelText(first, second, textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 12: {
                Document document = (Document)this.d;
                RenderConfig renderConfig = (RenderConfig)this.e;
                Modifier modifier = (Modifier)this.c_3;
                Composer composer = (Composer)p1;
                // The modifier comes from c_3 and is passed third, after the document from d and
                // the config from e.
                MarkdownRenderer.Render(document, renderConfig, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return UnitValue.INSTANCE;
            }
            case 11: {
                NavBackStackEntry entry = (NavBackStackEntry)this.c_3;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder)this.d;
                Function2 content = (Function2)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                // From kind 11 down to kind 0, p2 is unboxed as the caller's int and forwarded
                // next to b. The helper's return value goes back to the caller unchanged instead
                // of UnitValue.INSTANCE.
                return NavBackStackEntryProviderKt.c(entry, saveableStateHolder, content, this.b, composer, changed);
            }
            case 10: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner)this.c_3;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope)this.d;
                Function1 effects = (Function1)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                // Same slot layout as kind 9, but the start/stop scope goes to LifecycleEffectKt.f
                // instead of LifecycleEffectKt.a.
                return LifecycleEffectKt.f(lifecycleOwner, lifecycleStartStopEffectScope, effects, this.b, composer, changed);
            }
            case 9: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner)this.c_3;
                LifecycleResumePauseEffectScope lifecycleResumePauseEffectScope = (LifecycleResumePauseEffectScope)this.d;
                Function1 effects = (Function1)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                return LifecycleEffectKt.a(lifecycleOwner, lifecycleResumePauseEffectScope, effects, this.b, composer, changed);
            }
            case 8: {
                RetainedValuesStoreRegistry registry = (RetainedValuesStoreRegistry)this.c_3;
                Function2 content = (Function2)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                // d is passed on as a plain Object without a cast, so this kind puts no type
                // requirement on that slot. Only c_3 and e are cast.
                return RetainedValuesStoreRegistry.b(registry, this.d, content, this.b, composer, changed);
            }
            case 7: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.c_3;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                // Only c_3 is cast. d and e reach ComposableLambdaImpl.l as plain Objects, along
                // with b and the caller's int.
                return ComposableLambdaImpl.l(lambda, this.d, this.e, this.b, composer, changed);
            }
            case 6: {
                Function2 first = (Function2)this.c_3;
                Function2 second = (Function2)this.d;
                Function3 content = (Function3)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                // As in kind 19, c_3 and d are both Function2, so mixing them up at construction
                // changes behaviour without any cast failure.
                return TimePickerDialogKt.c(first, second, content, this.b, composer, changed);
            }
            case 5: {
                Function2 first = (Function2)this.c_3;
                Function2 second = (Function2)this.d;
                PaddingValues paddingValues = (PaddingValues)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                return SegmentedButtonKt.i(first, second, paddingValues, this.b, composer, changed);
            }
            case 4: {
                View view = (View)this.c_3;
                Density density = (Density)this.d;
                Function0 function0 = (Function0)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                return ExposedDropdownMenu_androidKt.a(view, density, function0, this.b, composer, changed);
            }
            case 3: {
                OffsetProvider offsetProvider = (OffsetProvider)this.c_3;
                Alignment alignment = (Alignment)this.d;
                Function2 content = (Function2)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, content, this.b, composer, changed);
            }
            case 2: {
                ProvidableCompositionLocal compositionLocal = (ProvidableCompositionLocal)this.c_3;
                Function5 function5 = (Function5)this.d;
                Function2 content = (Function2)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                // d must hold a Function5. This is the only case here that reads a five-argument
                // function type.
                return BasicTextContextMenuProviderKt.f(compositionLocal, function5, content, this.b, composer, changed);
            }
            case 1: {
                TextContextMenuSession session = (TextContextMenuSession)this.c_3;
                TextContextMenuDataProvider dataProvider = (TextContextMenuDataProvider)this.d;
                Function0 function0 = (Function0)this.e;
                Composer composer = (Composer)p1;
                int changed = (Integer)p2;
                return DefaultTextContextMenuDropdownProvider_androidKt.d(session, dataProvider, function0, this.b, composer, changed);
            }
            case 0: 
        }
        Modifier modifier = (Modifier)this.c_3;
        String label = (String)this.d;
        Function1 function1 = (Function1)this.e;
        Composer composer = (Composer)p1;
        int changed = (Integer)p2;
        // Kind 0 shares the modifier-in-c_3 layout with kinds 12, 14, 15, 16 and 18. With the
        // constructor that takes a Modifier third, its first argument becomes the label in d and
        // its second the Function1 in e.
        return CanvasKt.a(modifier, label, function1, this.b, composer, changed);
    }

    /**
     * Fixes a at 16, so no kind argument is needed. It writes the Painter, label and modifier to
     * the slots kind 16 reads.
     */
    public u(Painter painter, String label, Modifier modifier, int changed) {
        this.a = 16;
        this.e = painter;
        this.d = label;
        this.c_3 = modifier;
        this.b = changed;
    }

    /**
     * Puts the Modifier in c_3 and the other two arguments in d and then e. This layout fits the
     * kinds that read c_3 as a Modifier, such as 0, 12, 14, 15 and 18.
     */
    public u(Object first, Object second, Modifier modifier, int changed, int kind) {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.c_3 = modifier;
        this.b = changed;
    }

    // The boolean only tells this argument order apart from the other constructors.
    public u(Object first, Object second, Object third, int changed, int kind, boolean marker) {
        // Puts first in d, second in c_3 and third in e. This is the order in which kind 13 reads
        // its two strings and its text style.
        this.a = kind;
        this.d = first;
        this.c_3 = second;
        this.e = third;
        this.b = changed;
    }

    /**
     * Fills c_3, d and e in argument order. This is the layout read by the default Provider call,
     * by kinds 17 and 19, and by kinds 1 to 11.
     */
    public u(int changed, int kind, Object first, Object second, Object third) {
        this.a = kind;
        this.c_3 = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }
}

/*
 * Packs many single-argument callbacks into one Function1. The integer chosen at construction
 * picks a branch in invoke, and each branch casts the three captured values and the invoke
 * argument back to the types it needs. Most branches hand all four values straight to a helper and
 * return its result. The rest work inline: registering dependency bindings, updating Compose
 * state, reporting events, adding lazy items or routing a tap on annotated text. All fields are
 * val, so a built instance runs the same branch with the same captures on every call.
 */
package androidx.compose.foundation

import android.content.Context

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.datastore.core.SimpleActor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import coroutines.CoroutineScopes
import scheduling.IoScheduler

import application.KoinScope
import app.mapping.MappingRegistry
import definition.Definition
import app.event.ScopeKind
import factory.KoinBinding
import registry.KoinContext
import logging.KoinLevelLogger
import logging.KoinLogLevel
import configuration.JsAction
import bindings.ContextModule
import lists.ModuleLists
import app.ads2.AppContentLambda
import app.ads2.ContextBindingLambda
import app.transform.MappingFunction
import app.activation.EventReporter
import app.specimen.chat.SimpleSpecimenChatHistory
import app.cytelor.ui.DeepLinkHandler
import app.cytelor.ui.ListItemLambda
import app.cytelor.ui.MineItem
import app.cytelor.ui.MinePageKt
import app.resource.StringKeys
import config.ItemList
import config.Lens
import com.velbenia.app.cytelor.privacy.PrivacyPageType

import com.velbenia.app.cytelor.viewmodel.SpecimenObservationViewModel

import flow.FlowBuilder

import dispatchers.IoDispatchers

import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent

import kotlin.jvm.internal.f0
import kotlin.jvm.internal.g0_2

import model.ControlItem
import model.QuestionItem
import model.SpecimenItem

/**
 * Function1 whose behaviour is chosen by [a_5]; the other fields hold the captured values.
 */
class o : Function1<Any?, Any?> {
    /**
     * Branch selector read by invoke. 0 to 23 pick their own branches, and any other value falls
     * to the final else branch, which expects a Context, a log level and a nullable config.
     */
    @JvmField
    val a_5: Int

    /**
     * First captured value, whose type depends on a_5. A mismatch surfaces as a ClassCastException
     * only when invoke casts it, not at construction.
     */
    @JvmField
    val b_3: Any?

    @JvmField
    val c_3: Any?

    @JvmField
    val d_3: Any?

    constructor(index: Int, first: Any?, second: Any?, third: Any?) {
        // Stores the arguments in order with no checks, so the caller must pair the index with
        // captures whose types match that branch's casts.
        a_5 = index
        b_3 = first
        c_3 = second
        d_3 = third
    }

    /**
     * Casts p1 according to the branch, so the caller must pass the argument type that branch
     * expects. The when's value is returned as is: the helper's result for delegating branches,
     * and Unit for those that finish inline.
     */
    override fun invoke(p1: Any?): Any? {
        val result = when (a_5) {
            0 -> {
                val text = b_3 as String
                val scope = c_3 as CoroutineScope
                val state = d_3 as BasicTooltipState
                val receiver = p1 as SemanticsPropertyReceiver
                BasicTooltipKt.c(text, scope, state, receiver)
            }
            1 -> {
                val items = b_3 as List<*>
                val context = c_3 as LazyStaggeredGridMeasureContext
                val measureScope = d_3 as LazyLayoutMeasureScope
                val placementScope = p1 as Placeable.PlacementScope
                LazyStaggeredGridMeasureKt.a(items, context, measureScope, placementScope)
            }
            // Uses the same helper family as branch 1, but the captures arrive in the other order:
            // the context is in b_3 and the list is in c_3. The list must be an ArrayList, not
            // just any List.
            2 -> {
                val context = b_3 as LazyStaggeredGridMeasureContext
                val items = c_3 as ArrayList<*>
                val measureScope = d_3 as LazyLayoutMeasureScope
                val placementScope = p1 as Placeable.PlacementScope
                LazyStaggeredGridMeasureKt.c(context, items, measureScope, placementScope)
            }
            3 -> {
                val firstRef = b_3 as f0
                val state = c_3 as TextFieldSelectionState
                val secondRef = d_3 as f0
                val offset = p1 as Offset
                // Branches 3 and 4 both take a TextFieldSelectionState and an Offset argument.
                // Here the state sits between two f0 references, while branch 4 puts it between
                // two Function0 callbacks.
                TextFieldSelectionState.l(firstRef, state, secondRef, offset)
            }
            4 -> {
                val firstCallback = b_3 as Function0<*>
                val state = c_3 as TextFieldSelectionState
                val secondCallback = d_3 as Function0<*>
                val offset = p1 as Offset
                TextFieldSelectionStateKt.a(firstCallback, state, secondCallback, offset)
            }
            5 -> {
                val state = b_3 as TextFieldSelectionState
                val scope = c_3 as CoroutineScope
                val context = d_3 as Context
                val builderScope = p1 as TextContextMenuBuilderScope
                TextFieldSelectionState_androidKt.d(state, scope, context, builderScope)
            }
            6 -> {
                val onComplete = b_3 as Function1<*, *>
                val actor = c_3 as SimpleActor<*>
                val onUndelivered = d_3 as Function2<*, *, *>
                val cause = p1 as Throwable
                // Here p1 must be a Throwable; any other argument type throws when cast.
                SimpleActor.a(onComplete, actor, onUndelivered, cause)
            }
            7 -> {
                val transform = b_3 as Function1<*, *>
                val ref = c_3 as g0_2
                val liveData = d_3 as MediatorLiveData<*>
                // p1 is passed through uncast, so any value, including null, reaches the helper.
                val value = p1
                Transformations.a(transform, ref, liveData, value)
            }
            8 -> {
                val owner = b_3 as LifecycleOwner
                val event = c_3 as Lifecycle.Event
                val state = d_3 as State<*>
                val effectScope = p1 as DisposableEffectScope
                LifecycleEffectKt.o(owner, event, state, effectScope)
            }
            9 -> {
                val owner = b_3 as LifecycleOwner
                val startStopScope = c_3 as LifecycleStartStopEffectScope
                val effects = d_3 as Function1<*, *>
                val effectScope = p1 as DisposableEffectScope
                LifecycleEffectKt.p(owner, startStopScope, effects, effectScope)
            }
            10 -> {
                val owner = b_3 as LifecycleOwner
                val resumePauseScope = c_3 as LifecycleResumePauseEffectScope
                val effects = d_3 as Function1<*, *>
                val effectScope = p1 as DisposableEffectScope
                LifecycleEffectKt.l(owner, resumePauseScope, effects, effectScope)
            }
            11 -> {
                val navigator = b_3 as Navigator<*>
                val options = c_3 as NavOptions
                val extras = d_3 as Navigator.Extras
                val entry = p1 as NavBackStackEntry
                Navigator.b(navigator, options, extras, entry)
            }
            12 -> {
                val table = b_3 as String
                val whereClause = c_3 as String
                val whereArgs = d_3 as Array<Any?>
                val database = p1 as SupportSQLiteDatabase
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(table, whereClause, whereArgs, database)
            }
            13 -> {
                val application = b_3 as KoinScope
                val stack = c_3 as NavBackStack<NavKey>
                val context = d_3 as Context
                val module = p1 as MappingRegistry
                // Registers the back stack and the Context as singleton definitions under the root
                // qualifier in the registry passed as p1. Each definition is built from a factory
                // lambda that captures the value.
                val stackFactory = AppContentLambda(stack, 0)
                val kind = ScopeKind.Singleton
                val rootQualifier = KoinContext.rootQualifier
                val stackDefinition = Definition(rootQualifier, NavBackStack::class, stackFactory, kind)
                module.register(KoinBinding(stackDefinition))
                val contextFactory = ContextBindingLambda(context, 0)
                val contextDefinition = Definition(rootQualifier, Context::class, contextFactory, kind)
                module.register(KoinBinding(contextDefinition))
                // Builds a second registry separate from p1's, fills it by invoking the
                // configurator from io.ktor.websocket.a_2(14), and only then adds it to the
                // captured scope, so the scope receives it already filled.
                val configure = io.ktor.websocket.a_2(14)
                val extraModule = MappingRegistry()
                configure.invoke(extraModule)
                application.addModule(extraModule)
                Unit
            }
            14 -> {
                // p1 is a header name String here, passed last after the content and the two
                // lookup functions.
                val content = b_3 as OutgoingContent
                val firstLookup = c_3 as Function1<*, *>
                val secondLookup = d_3 as Function1<*, *>
                val header = p1 as String
                HttpCacheKt.a(content, firstLookup, secondLookup, header)
            }
            15 -> {
                val onTextChange = b_3 as Function1<Any?, Any?>
                val onOtherTextChange = c_3 as Function1<Any?, Any?>
                val selectedState = d_3 as MutableState<Any?>
                val question = p1 as QuestionItem
                // Both callbacks receive an empty string before the tapped question is written to
                // selectedState. The state write comes last, after both callbacks have returned.
                onTextChange.invoke("")
                onOtherTextChange.invoke("")
                selectedState.value = question
                Unit
            }
            16 -> {
                val clipboard = b_3 as ClipboardManager
                val scope = c_3 as CoroutineScope
                val historyState = d_3 as MutableState<Any?>
                val history = p1 as SimpleSpecimenChatHistory
                // The state is written before the clipboard copy and the launch. The clipboard
                // receives only questionDesc, wrapped in an AnnotatedString.
                historyState.value = history
                clipboard.setText(AnnotatedString(history.questionDesc))
                // The FlowBuilder block is started in the captured scope on the IO dispatcher,
                // after the state and clipboard updates above have been made.
                CoroutineBuilders.launch(scope, IoDispatchers.dispatcher, null, FlowBuilder(2, 2, null), 2)
                Unit
            }
            17 -> {
                val text = b_3 as String
                val items = c_3 as List<Any?>
                val onItemClick = d_3 as Function1<Any?, Any?>
                val gridScope = p1 as LazyGridScope
                // Adds one grid item per list element; for example, a three-element list gives
                // indices 0 to 2. MappingFunction(items, 2) is the key argument, and the
                // composable content captures the text, the list and the click callback. The
                // result of gridScope.items is what invoke returns.
                gridScope.items(
                    items.size,
                    MappingFunction(items, 2),
                    itemContent = composableLambdaInstance(1616395739, true, ListItemLambda(text, items, onItemClick)),
                )
            }
            18 -> {
                val firstState = b_3 as MutableState<Any?>
                val secondState = c_3 as MutableState<Any?>
                val stack = d_3 as NavBackStack<NavKey>
                val mineItem = p1 as MineItem
                // Equality is checked with the special item on the left, so a MineItem equal to it
                // takes the deep-link path even if it carries a destination. That path does
                // nothing when ItemList.isAvailable() returns false.
                if (MinePageKt.specialItem == mineItem) {
                    if (ItemList.isAvailable()) {
                        // Launches DeepLinkHandler with both states on the shared
                        // CoroutineScopes.instance and IoScheduler, not on any captured scope.
                        CoroutineBuilders.launch(
                            CoroutineScopes.instance,
                            IoScheduler.instance,
                            null,
                            DeepLinkHandler(firstState, secondState, null, 1),
                            2,
                        )
                    }
                } else {
                    val destination = mineItem.destination
                    // A null destination leaves the back stack unchanged. Otherwise the
                    // destination is appended, so repeated taps push it again.
                    if (destination != null) {
                        stack.add(destination)
                    }
                }
                Unit
            }
            19 -> {
                val text = b_3 as String
                val viewModel = c_3 as SpecimenObservationViewModel
                val specimen = d_3 as SpecimenItem
                val index = p1 as Int
                // Takes the control item at index p1 and compares its key against the known keys
                // in order; only the first match reports, and a key matching none reports nothing.
                // "8006" and "8005" each accept two keys, while "8007" accepts one. For example, a
                // key equal to StringKeys.key8007.value reports "8007" with the captured text and
                // the specimen id as a string.
                val key = (viewModel.controlItems.get(index) as ControlItem).key
                if (key == StringKeys.key8006() || key == StringKeys.key8006Alt()) {
                    EventReporter.report("8006", "1", text, specimen.id.toString(), 48, null)
                } else if (key == StringKeys.key8005.value || key == StringKeys.key8005Alt.value) {
                    EventReporter.report("8005", "1", text, specimen.id.toString(), 48, null)
                } else if (key == StringKeys.key8007.value) {
                    EventReporter.report("8007", "1", text, specimen.id.toString(), 48, null)
                }
                Unit
            }
            20 -> {
                val text = b_3 as String
                val specimen = c_3 as SpecimenItem
                val lensState = d_3 as MutableState<Any?>
                val newLens = p1 as Lens
                // The event is reported before the lens state changes. It has the same argument
                // shape as branch 19, but with a fixed "8004" code and no key lookup.
                EventReporter.report("8004", "1", text, specimen.id.toString(), 48, null)
                lensState.value = newLens
                Unit
            }
            21 -> {
                val items = b_3 as List<Any?>
                val onItemClick = c_3 as Function1<Any?, Any?>
                val state = d_3 as MutableState<Any?>
                val listScope = p1 as LazyListScope
                // Mirrors branch 17 for a LazyListScope. The count is items.size and
                // MappingFunction(items, 3) is the key argument. The content captures the list,
                // the click callback and the state instead of the text.
                listScope.items(
                    items.size,
                    MappingFunction(items, 3),
                    itemContent = composableLambdaInstance(423941087, true, ListItemLambda(items, onItemClick, state)),
                )
            }
            22 -> {
                val transition = b_3 as Transition<*>
                val onUpdate = c_3 as Function0<*>
                val clock = d_3 as PreviewAnimationClock
                val value = p1
                PreviewAnimationClock.c(transition, onUpdate, clock, value)
            }
            23 -> {
                val text = b_3 as AnnotatedString
                val onPrivacyClick = c_3 as Function0<Unit>
                val onUserClick = d_3 as Function0<Unit>
                val offset = p1 as Int
                // Looks up the string annotations at the tapped character offset and uses only the
                // first. If there is no annotation there, or its tag matches neither case, the tap
                // does nothing. For example, an offset inside a range tagged "user_tip" calls
                // onUserClick.
                val range = text.getStringAnnotations(offset, offset).firstOrNull()
                if (range != null) {
                    val tag = range.tag
                    if (tag == PrivacyPageType.PRIVACY_TIP.tag) {
                        onPrivacyClick.invoke()
                    } else if (tag == "user_tip") {
                        onUserClick.invoke()
                    }
                }
                Unit
            }
            else -> {
                val context = b_3 as Context
                val level = c_3 as KoinLogLevel
                val config = d_3 as JsAction?
                val application = p1 as KoinScope
                // First logs the init message through the existing logger, gated by its level. It
                // then loads a module holding the Context bindings, built by
                // ContextModule(context, 1) into a fresh registry.
                val koin = application.koin
                val logger = koin.logger
                val info = KoinLogLevel.INFO
                // The message is emitted when the current level is at or below INFO in
                // KoinLogLevel's ordering; a higher level skips it.
                if (logger.level <= info) {
                    koin.logger.log(info, "[init] declare Android Context")
                }
                val contextModule = ContextModule(context, 1)
                val module = MappingRegistry()
                contextModule.invoke(module)
                koin.loadModules(ModuleLists.of(module), true)
                // The logger is replaced only after loadModules, so module loading still logs
                // through the old logger. The captured level applies from here on.
                koin.logger = KoinLevelLogger(level, 1)
                // The optional config block runs last, against the scope passed as p1, so it sees
                // the Context bindings and the new logger. A null config or a null block skips it.
                if (config != null) {
                    config.block?.invoke(application)
                }
                Unit
            }
        }
        return result
    }

    /**
     * Alternate constructor taking the String first. It fills the same slots as the positional one
     * (text into b_3, first into c_3, second into d_3), so branches read them identically.
     */
    constructor(index: Int, text: String, first: Any?, second: Any?) {
        a_5 = index
        c_3 = first
        b_3 = text
        d_3 = second
    }
}

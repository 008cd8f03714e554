/*
 * Packs a branch tag and two captured values into a one-argument function, letting one class serve
 * as many different callbacks. `invoke` picks a body by the tag and combines both captured values
 * with the argument it is given, which is named `finishHandler` but serves as a general argument
 * in every branch. Most branches cast and delegate to a helper. Inline bodies remove a posted
 * runnable, fill and pass on a module, write conversation-history rows over a SQLite connection,
 * and release a lock. Nothing is cached between calls.
 */
package androidx.compose.animation.core

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.navigation3.runtime.NavBackStack
import androidx.room.util.SQLiteConnectionUtil
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import app.specimen.chat.ConversationHistory
import database.ConversationHistoryDao_Impl
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.network.sockets.CIOReaderKt
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel

/**
 * `a` selects the branch; `b` and `c` are the captured values. Their runtime types must match the
 * casts of that branch, or the call throws ClassCastException. Tags outside 0 to 28 reach the
 * saver fallback.
 */
class g_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {

    /**
     * The same instance can be invoked many times. Each call repeats its branch, so inserts,
     * updates and unlocks happen once per call.
     */
    override fun invoke(finishHandler: Any?): Any? {
        // Delegating branches return the helper's result. Branches ending in `Unit` return nothing
        // useful.
        return when (a) {
            0 -> InfiniteTransitionKt.b(
                b as InfiniteTransition,
                c as InfiniteTransition.TransitionAnimationState<*, *>,
                finishHandler as DisposableEffectScope
            )
            1 -> SuspendAnimationKt.c(
                b as Function2<*, *, *>,
                c as TwoWayConverter<*, *>,
                finishHandler as AnimationScope<*, *>
            )
            2 -> Transition.b(b as ca.b0, c as Transition<*>, finishHandler as DisposableEffectScope)
            3 -> TransitionKt.e(b as Transition<*>, c as Transition<*>, finishHandler as DisposableEffectScope)
            4 -> TransitionKt.h(
                b as Transition<*>,
                c as Transition<*>.DeferredAnimation<*, *>,
                finishHandler as DisposableEffectScope
            )
            5 -> TransitionKt.g(
                b as Transition<*>,
                c as Transition<*>.TransitionAnimationState<*, *>,
                finishHandler as DisposableEffectScope
            )
            6 -> ContextMenuAreaKt.c(b as Function0<*>, c as ContextMenuState, finishHandler as Offset)
            7 -> SelectionContainerKt.l(b as ca.b0, c as Clipboard, finishHandler as AnnotatedString)
            8 -> SelectionManager.b(b as SelectionManager, c as Function1<*, *>, finishHandler as Selection)
            9 -> SelectionManagerKt.b(b as SelectionManager, c as ContextMenuState, finishHandler as ContextMenuScope)
            10 -> SelectionManager_androidKt.h(
                b as SelectionManager,
                c as Context,
                finishHandler as TextContextMenuBuilderScope
            )
            11 -> Recomposer.g(b as Recomposer, c as Throwable?, finishHandler as Throwable?)
            12 -> Recomposer.b(b as ControlledComposition, c as MutableScatterSet<*>, finishHandler)
            13 -> Operations.a(b as Operations, c as String, finishHandler)
            14 -> `SnapshotStateList$Companion$CREATOR$1`.a(b as Parcel, c as ClassLoader?, finishHandler as Int?)
            15 -> FontFamilyResolverImpl.c(
                b as FontFamilyResolverImpl,
                c as TypefaceRequest,
                finishHandler as Function1<*, *>
            )
            16 -> TypefaceRequestCache.a(b as TypefaceRequestCache, c as TypefaceRequest, finishHandler as TypefaceResult)
            17 -> EditProcessor.a(b as EditCommand?, c as EditProcessor, finishHandler as EditCommand)
            18 -> ViewModelStoreNavEntryDecorator.d(b as Function0<*>, c as ViewModelStore, finishHandler)
            19 -> NavController.c(b as NavDestination, c as NavController, finishHandler as NavOptionsBuilder)
            20 -> NavHostKt.r(b as State<*>, c as ComposeNavigator, finishHandler as DisposableEffectScope)
            21 -> NavHostKt.x(b as NavHostController, c as LifecycleOwner, finishHandler as DisposableEffectScope)
            22 -> {
                val handlerContext = b as da.b
                val runnable = c as androidx.compose.ui.test.android.a_2
                // Cancels any not-yet-run posts of this runnable through `removeCallbacks` on
                // field `a` of the captured `da.b`. If nothing is pending, it has no effect.
                handlerContext.a.removeCallbacks(runnable)
                Unit
            }
            23 -> {
                val backStack = b as NavBackStack<*>
                val context = c as Context
                val koinApplication = finishHandler as wd.a_2
                // Builds a declaration closure with tag 13 that captures the argument, the back
                // stack and the context.
                val moduleDeclaration = androidx.compose.foundation.o(13, koinApplication, backStack, context)
                val module = ee.a_2()
                // The declaration must run on the fresh `ee.a_2` before `koinApplication.a`
                // receives it, so the module is already filled when it is passed on.
                moduleDeclaration.invoke(module)
                koinApplication.a(module)
                Unit
            }
            24 -> BuildersKt.r(b as Int?, c as Function1<*, *>, finishHandler as HttpRequestBuilder)
            25 -> CIOReaderKt.a(b as kotlin.jvm.internal.e0, c as ReadableByteChannel, finishHandler as ByteBuffer)
            26 -> {
                val dao = b as ConversationHistoryDao_Impl
                val history = c as ConversationHistory
                val connection = finishHandler as SQLiteConnection
                // Returns the id that `insertAndReturnId` produces for the inserted history row,
                // using the connection supplied by the caller.
                dao.insertAdapter.insertAndReturnId(connection, history)
            }
            27 -> {
                val responseId = b as String
                val conversationId = c as String
                val connection = finishHandler as SQLiteConnection
                // Placeholder 1 is the new responseId and placeholder 2 is the conversationId to
                // match, so the bind order below must follow this SQL.
                val statement = connection.prepare("UPDATE ConversationHistory SET responseId = ? WHERE conversationId = ?")
                try {
                    statement.bindText(1, responseId)
                    statement.bindText(2, conversationId)
                    statement.step()
                    // Returns the number of rows the update changed. This is 0 when no row has
                    // that conversationId.
                    SQLiteConnectionUtil.getTotalChangedRows(connection)
                } finally {
                    // The statement is closed even when binding or stepping throws, and the
                    // exception still propagates to the caller.
                    statement.close()
                }
            }
            28 -> {
                val mutex = b as na.f_2
                val waiter = c as na.b
                // Calls `unlock` on the captured `na.f_2`, passing field `b` of the captured
                // `na.b` as its argument.
                mutex.unlock(waiter.b)
                Unit
            }
            else -> SerializableSaverKt.a(b as cb.c, c as SavedStateConfiguration, finishHandler as Bundle)
        }
    }
}

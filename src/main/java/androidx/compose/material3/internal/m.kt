/*
 * Bundles six different no-argument functions into one class: [a] picks the body, and four untyped
 * slots hold the values it needs. Two secondary constructors fill the slots in a fixed order for
 * selectors 3 and 4, and the matching branches read them back from those same slots. Changing only
 * one side mismatches the casts. Branches 3 through 5 return Unit after their side effects, while
 * the others return whatever their helper returns.
 */
package androidx.compose.material3.internal

import android.graphics.Rect
import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.test.TestContext
import androidx.compose.ui.test.android.WindowCapture_androidKt
import androidx.navigation3.runtime.NavBackStack
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.RememberNavigationEventStateKt
import collections.MutableLists
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.g0_2
import model.QuestionItem
import app.activation.EventReporter
import task.FetchDetailTask

/** Function that runs one of several merged lambdas, chosen by [a], over the captured values. */
class m(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val a: Int
) : Function0<Any?> {

    /**
     * Stores callback in b, model in c, scope in d and state in e, which is the layout branch 3
     * reads.
     */
    constructor(scope: CoroutineScope, callback: Function1<*, *>, model: QuestionItem, state: Animatable<*, *>) : this(
        callback, model, scope, state, 3
    )

    /**
     * firstState goes into e and secondState into d, crossing the parameter order. Branch 4 reads
     * them back in the same crossed way.
     */
    constructor(flag: c0_2, viewModel: HomeViewModel, firstState: MutableState<*>, secondState: MutableState<*>) : this(
        flag, viewModel, secondState, firstState, 4
    )

    override fun invoke(): Any? {
        return when (a) {
            0 -> BasicTooltipKt.a(
                b as Function0<*>,
                c as TooltipState,
                d as CoroutineScope,
                e as MutableState<*>
            )
            1 -> WindowCapture_androidKt.a(
                b as g0_2,
                c as Window,
                d as TestContext,
                e as Rect
            )
            2 -> RememberNavigationEventStateKt.a(
                b as NavigationEventState,
                c as NavigationEventInfo,
                d as List<*>,
                e as List<*>
            )
            3 -> {
                val scope = d as CoroutineScope
                val callback = b as Function1<*, *>
                val item = c as QuestionItem
                val animatable = e as Animatable<*, *>
                // Hands a FetchDetailTask built from the callback, item and animatable to launch
                // in the captured scope. The branch returns Unit once launch returns.
                CoroutineBuilders.launch(
                    scope,
                    null, null,
                    FetchDetailTask(callback, item, animatable, null, 4),
                    3
                )
                Unit
            }
            4 -> {
                val flag = b as c0_2
                val viewModel = c as HomeViewModel
                val firstState = e as MutableState<*>
                val secondState = d as MutableState<*>
                // The flag is set before the report, so it is already true even if a state cast
                // below throws.
                flag.a = true
                // Both state values are cast to String, so a state holding null or another type
                // throws here, and checkReward is skipped.
                EventReporter.report(
                    "7",
                    "", "",
                    firstState.value as String,
                    "0",
                    secondState.value as String
                )
                viewModel.checkReward()
                Unit
            }
            else -> {
                val first = b as String
                val second = c as String
                val viewModel = d as AppViewModel
                val stack = e as NavBackStack
                EventReporter.reportDefaults(
                    "6",
                    null,
                    first,
                    "1",
                    6,
                    second
                )
                // activeFlag is cleared only when retainFlag is false; when retainFlag is set,
                // activeFlag keeps its value.
                if (!viewModel.retainFlag) {
                    viewModel.activeFlag = false
                }
                // The back stack loses its last entry only after the report and the flag update.
                MutableLists.removeLastItem(stack)
                Unit
            }
        }
    }
}

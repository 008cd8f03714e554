/*
 * Groups two unrelated callbacks behind one function object, with eight untyped slots cast by
 * position according to the mode. Mode 0 is a DisposableEffect body that builds and registers an
 * AppLifecycleObserver, the same setup AppContent does inline, and removes it on dispose. Any
 * other mode is a LazyListScope body that adds one item per entry of a SnapshotStateList.
 * ListItemContent draws each item from that list and seven callbacks.
 */
package app.ads2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import lists.ListItemContent

@Suppress("UNCHECKED_CAST")
class ScreenEffectLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? =
        when (mode) {
            // Registers the app lifecycle observer for as long as the effect is active.
            0 -> {
                // The slots must hold, in order, the owner, view model, scope, back stack, Boolean
                // state, two String states and an Int state. A wrong type throws
                // ClassCastException when invoked.
                val owner = first as LifecycleOwner
                val observer =
                    AppLifecycleObserver(
                        second as AppViewModel,
                        third as CoroutineScope,
                        fourth as NavBackStack<NavKey>,
                        fifth as State<Boolean>,
                        sixth as MutableState<String>,
                        seventh as MutableState<String>,
                        eighth as MutableState<Int>,
                    )
                owner.lifecycle.addObserver(observer)
                (arg as DisposableEffectScope).onDispose { owner.lifecycle.removeObserver(observer) }
            }
            // Lazy column content: one item per list entry.
            else -> {
                // Here the first slot is the list, and the other seven are callbacks handed to
                // ListItemContent in slot order. The item count is the list's size at the moment
                // this body runs.
                val list = first as SnapshotStateList<*>
                (arg as LazyListScope).items(
                    list.size,
                    key = io.ktor.http.cio.c(list, 15) as (Int) -> Any,
                    itemContent =
                        ListItemContent(
                            list,
                            second as Function1<*, *>,
                            third as Function1<*, *>,
                            fourth as Function1<*, *>,
                            fifth as Function1<*, *>,
                            sixth as Function1<*, *>,
                            seventh as Function1<*, *>,
                            eighth as Function1<*, *>,
                        ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // Unit is returned because the list builder produces no value.
                Unit
            }
        }
}

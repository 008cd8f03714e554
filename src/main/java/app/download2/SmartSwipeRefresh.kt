package app.download2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** The states of the pull-to-refresh header (com.velbenia.app.cytelor.view.SmartSwipeRefresh). */
enum class RefreshState { TIPS_FALL, RELEASING, TIPS_RELEASE, REFRESHING, REFRESH_DONE, REFRESH_FAILED }

/** The header's state and how far the content is pulled down. */
class SwipeRefreshState {
    val refreshState = mutableStateOf(RefreshState.REFRESH_DONE)
    val offset = Animatable(0f)
}

@Composable
fun rememberSwipeState(): SwipeRefreshState = remember { SwipeRefreshState() }

/** Ends the pull when its own [reload] has come back: failed when [failed] says so, else done. */
fun SwipeRefreshState.endWhenBack(reload: Job, failed: () -> Boolean) {
    reload.invokeOnCompletion { refreshState.value = if (failed()) RefreshState.REFRESH_FAILED else RefreshState.REFRESH_DONE }
}

/**
 * Pull to refresh: pulling the content down past the header's height and letting go calls [onRefresh]; the header
 * shows [SwipeRefreshState.refreshState], and the content springs back once it is done or failed.
 */
@Composable
fun ChatList(
    modifier: Modifier?,
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    headerIndicator: @Composable () -> Unit,
    footerIndicator: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val threshold = with(LocalDensity.current) { 80.dp.toPx() }
    val flag = state.refreshState.value
    LaunchedEffect(flag) {
        if (flag == RefreshState.REFRESH_DONE || flag == RefreshState.REFRESH_FAILED) {
            if (state.offset.value > 0f) delay(500)
            state.offset.animateTo(0f)
        }
    }
    val connection = remember(state, threshold) {
        object : NestedScrollConnection {
            fun pull(dy: Float): Offset {
                val old = state.offset.value
                val new = (old + dy).coerceIn(0f, threshold * 2)
                scope.launch { state.offset.snapTo(new) }
                state.refreshState.value = if (new >= threshold) RefreshState.TIPS_RELEASE else RefreshState.TIPS_FALL
                return Offset(0f, new - old)
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (available.y < 0 && state.offset.value > 0f && state.refreshState.value != RefreshState.REFRESHING) pull(available.y) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (available.y > 0 && source == NestedScrollSource.UserInput && state.refreshState.value != RefreshState.REFRESHING) pull(available.y / 2) else Offset.Zero

            override suspend fun onPreFling(available: Velocity): Velocity {
                if (state.offset.value <= 0f || state.refreshState.value == RefreshState.REFRESHING) return Velocity.Zero
                if (state.refreshState.value == RefreshState.TIPS_RELEASE) {
                    state.refreshState.value = RefreshState.REFRESHING
                    state.offset.animateTo(threshold)
                    onRefresh()
                } else {
                    state.refreshState.value = RefreshState.REFRESH_DONE
                }
                return available
            }
        }
    }
    Layout(
        content = {
            Box { headerIndicator() }
            Box { content() }
        },
        modifier = (modifier ?: Modifier).clipToBounds().nestedScroll(connection),
    ) { measurables, constraints ->
        val header = measurables[0].measure(constraints.copy(minHeight = 0))
        val body = measurables[1].measure(constraints)
        layout(body.width, body.height) {
            val dy = state.offset.value.roundToInt()
            header.place(IntOffset(0, dy - header.height))
            body.place(IntOffset(0, dy))
        }
    }
}

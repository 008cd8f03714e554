// Stand-in: androidx.navigation3.ui.NavDisplay (navigation3, not served): shows the top entry of the back stack,
// animates between entries with the push or the pop transition, and hands the system back to onBack.
package androidx.navigation3.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.decoratedWith
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState

@Composable
fun <T : Any> NavDisplay(
    backStack: List<T>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    onBack: () -> Unit = { (backStack as? MutableList<T>)?.removeLastOrNull() },
    entryDecorators: List<NavEntryDecorator<T>> = listOf(rememberSaveableStateHolderNavEntryDecorator()),
    transitionSpec: AnimatedContentTransitionScope<NavEntry<T>>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    popTransitionSpec: AnimatedContentTransitionScope<NavEntry<T>>.() -> ContentTransform = transitionSpec,
    entryProvider: (key: T) -> NavEntry<T>,
) {
    require(backStack.isNotEmpty()) { "NavDisplay backstack cannot be empty" }
    val entries = backStack.map { entryProvider(it).decoratedWith(entryDecorators) }
    val keys by rememberUpdatedState(entries.map { it.contentKey })
    val decorators by rememberUpdatedState(entryDecorators)
    val shownSize = remember { mutableIntStateOf(backStack.size) }
    val isPop = backStack.size < shownSize.intValue
    SideEffect { shownSize.intValue = backStack.size }

    NavigationBackHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isBackEnabled = backStack.size > 1,
        onBackCompleted = onBack,
    )
    AnimatedContent(
        targetState = entries.last(),
        modifier = modifier,
        transitionSpec = { if (isPop) popTransitionSpec() else transitionSpec() },
        contentAlignment = contentAlignment,
        contentKey = { it.contentKey },
    ) { entry ->
        // Once an entry's content has left the screen and its key the back stack, the decorators let go of it.
        DisposableEffect(entry.contentKey) {
            onDispose { if (entry.contentKey !in keys) decorators.forEach { it.onPop(entry.contentKey) } }
        }
        entry.Content()
    }
}

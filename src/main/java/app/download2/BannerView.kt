/*
 * Shows a looping, self-advancing banner carousel over dataList. The page count and start page
 * come from the list size, and each pager page maps back to an item by modulo. The lifecycle
 * observer sets isDragged, which together with the pager's own drag state gates a three-second
 * autoplay loop. A separate effect reports each newly current item through onDisplay.
 */
package app.download2

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BannerView(
    modifier: Modifier,
    dataList: List<BannerData>,
    isInfinite: Boolean,
    onDisplay: (BannerData) -> Unit,
    networkType: @Composable (BannerData, Int) -> Unit,
    resourceType: @Composable (BannerData, Int) -> Unit
) {

    // More than one banner: a very large page count lets the pager loop.
    val bannersCount by remember(dataList) {
        derivedStateOf {
            if (dataList.size > 1) {
                Int.MAX_VALUE
            } else {
                dataList.size
            }
        }
    }

    // The start page is a multiple of the size, so it maps to the first item and leaves room to
    // swipe backwards, e.g. 3 banners start at page 1500 and 1500 % 3 = 0.
    val initialPosition by remember(dataList) {
        derivedStateOf {
            dataList.size * 500
        }
    }

    val adjustedItemCount = { bannersCount }

    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = initialPosition,
        pageCount = adjustedItemCount
    )

    val coroutineScope = rememberCoroutineScope()

    // This is the autoplay switch, not the drag state: it is true at first so autoplay starts at
    // once, and the lifecycle observer below sets it afterwards.
    var isDragged by remember(isInfinite) {
        mutableStateOf(true)
    }
    val draggingState by pagerState.interactionSource.collectIsDraggedAsState()

    // Autoplay while enabled and the user is not dragging.
    LaunchedEffect(key1 = isDragged, key2 = draggingState) {
        // The condition uses the values captured when the effect started, so the loop ends only
        // when a key change cancels the effect.
        while (isDragged && !draggingState && bannersCount > 1) {
            delay(3000)
            // The scroll is launched on its own so the next three-second wait does not also wait
            // for the animation.
            coroutineScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }

    // Jump back to the start position once the last page is reached.
    LaunchedEffect(key1 = draggingState, key2 = pagerState.currentPage) {
        if (!draggingState && bannersCount > 1 && pagerState.currentPage >= bannersCount - 1) {
            pagerState.scrollToPage(initialPosition)
        }
    }

    LaunchedEffect(key1 = dataList) {
        snapshotFlow {
            pagerState.currentPage
        }.collect { page ->
            if (bannersCount > 0) {
                // Page 1501 with 3 banners reports item 1; the count check keeps an empty list
                // from a modulo by zero.
                onDisplay(dataList[page % dataList.size])
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(key1 = lifecycleOwner, effect = {

        val lifecycleEventObserver = LifecycleEventObserver { _, event ->

            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    isDragged = false
                }

                Lifecycle.Event.ON_RESUME -> {
                    isDragged = true
                }

                Lifecycle.Event.ON_DESTROY -> {
                    isDragged = false

                }

                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    })
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth(),
    ) {
        val index = it % dataList.size
        // isBlocked chooses which caller-supplied slot draws the item; both slots get the item and
        // its list index.
        if (dataList[index].isBlocked) {
            networkType(dataList[index], index)
        } else {
            resourceType(dataList[index], index)
        }
    }

}

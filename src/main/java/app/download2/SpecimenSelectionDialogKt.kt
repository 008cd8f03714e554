/*
 * Shows a modal picker that pages through specimens nine at a time and reports the tapped one
 * through a callback. SpecimenSelectionDialog works out the page count and holds a page index,
 * then passes both to specimenSelectionPages. That function drives a HorizontalPager in which each
 * page renders SpecimenGrid for its own page number. SpecimenGrid maps each cell to a list index
 * and draws a SpecimenItem, which shows a fixed "none" icon for sid 0, or else a network image
 * covered by a placeholder until it loads. Back press and outside taps are set not to dismiss the
 * dialog, so onDismiss comes from the close icon.
 */
package app.download2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import model.SpecimenItem as Specimen
import app.cytelor.ui.NetworkImage
import app.resource.IconCatalog
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.image_state_loading
import cytelor.composeapp.generated.resources.specimen_selection
import app.cytelor.ui.noRippleClickable
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Maps cells to list positions with page offsets. For example, page 1, row 2, column 0 gives 2*3 +
 * 0 + 1*9 = 15.
 */
@Composable
internal fun SpecimenGrid(
    language: String?,
    page: Int,
    count: Int,
    data: List<Specimen>,
    onSpecimenSelected: (Specimen) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 3.dp, top = 19.dp, end = 3.dp, bottom = 20.dp),
    ) {
        // Always emits three rows, even when a row has no specimens.
        for (row in 0..2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) {
                for (column in 0..2) {
                    // nine specimens per page, laid out as three rows of three
                    val index = row * 3 + column + page * 9
                    // Cells at or beyond count are skipped, so the last page may have fewer cells.
                    // Because each cell takes weight(1f), the cells left in a short row share the
                    // whole row width between them. count must not exceed data.size, or
                    // data[index] throws; the dialog passes data.size.
                    if (index < count) {
                        SpecimenItem(language, data[index], onSpecimenSelected)
                    }
                }
            }
        }
    }
}


/**
 * Declared on RowScope so it can use weight(1f) to take an equal share of its row, with
 * aspectRatio keeping the cell square.
 */
@Composable
internal fun RowScope.SpecimenItem(
    language: String?,
    item: Specimen,
    onClick: (Specimen) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.weight(1f).aspectRatio(1f),
    ) {
        // Inside the cell's Column, weight(1f) gives the circle whatever height is left after the
        // label below it. The unselected-circle background is stretched to fill it.
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f)
                .paint(
                    painter = painterResource(IconCatalog.bgCircleSpecimenUnselected.value),
                    contentScale = ContentScale.FillBounds
                )
                .noRippleClickable {
                    onClick(item)
                },
            contentAlignment = Alignment.Center,
        ) {
            // Keyed on item, so a different specimen in this slot starts out not loaded again.
            val loaded = remember(item) { mutableStateOf(false) }
            // Only whether msg is empty matters here: it decides whether the placeholder is drawn
            // at 140. The loading text itself is never displayed.
            val msg = if (loaded.value) "" else stringResource(Res.string.image_state_loading)
            Box(
                modifier = Modifier.fillMaxSize(1f)
                    .padding(horizontal = 10.dp, vertical = 9.dp)
                    .border(0.5.dp, Color.White, CircleShape)
                    .then(
                        if (item.sid == 0) {
                            Modifier.background(Color.White, CircleShape).padding(5.dp)
                        } else Modifier
                    )
                    .clip(CircleShape),
                contentAlignment = Alignment.Center
            ) {

                // sid 0 stands for the "none" choice. It is drawn from a local icon, with no
                // network load.
                if (item.sid == 0) {
                    Image(
                        alignment = Alignment.Center,
                        painter = painterResource(IconCatalog.icNoneSpecimen.value),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize().aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The trailing callback's Boolean is written into loaded. This recomposes the
                    // cell and clears msg once it reports true.
                    NetworkImage(
                        item.lg,
                        Modifier.fillMaxSize().aspectRatio(1f),
                        null,
                        ContentScale.Crop,
                        null,
                    ) { loaded.value = it }
                    if (msg.isNotEmpty())
                        // Drawn after the network image in the same Box, so it covers that image
                        // until loaded turns true.
                        Image(
                            alignment = Alignment.Center,
                            painter = painterResource(IconCatalog.icPlaceholderObservationSpecimen.value),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize().aspectRatio(1f),
                            contentScale = ContentScale.Crop
                        )
                }
            }
        }

        // A null language is passed to localize as an empty string. The label stays on one line
        // and ends in an ellipsis.
        Text(
            text = item.localize(language.orEmpty()),
            color = Color.Black,
            fontSize = 10.sp,
            modifier = Modifier.padding(top = 5.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

@Composable
internal fun SpecimenSelectionDialog(
    language: String?,
    data: List<Specimen>,
    onDismiss: () -> Unit,
    onSpecimenSelected: (Specimen) -> Unit
) {
    // Starts at page 0 and is written only by the page buttons. Swiping changes
    // pagerState.currentPage without updating it.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val itemCount = data.size
    // Ceiling division by nine. For example, 10 items give (10+8)/9 = 2 pages, 9 give 1, and 0
    // give 0.
    val pageCount = (data.size + 8) / 9

    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The same selectedIndex instance is passed down so the page buttons can update it.
        specimenSelectionPages(onDismiss, language, itemCount, data, onSpecimenSelected, selectedIndex, pageCount)
    }

}

/** The picker's card: its title and close button, nine specimens a page, and the page buttons. */
@Composable
internal fun specimenSelectionPages(
    onDismiss: () -> Unit,
    language: String?,
    itemCount: Int,
    data: List<Specimen>,
    onSpecimenSelected: (Specimen) -> Unit,
    selectedIndex: MutableIntState,
    pageCount: Int,
) {
    // The pager asks this lambda for its size, which equals pageCount from the caller.
    val pagerState = rememberPagerState { pageCount }
    val scope = rememberCoroutineScope()
    // The card is 90% of the dialog width, because usePlatformDefaultWidth is off.
    Column(
        modifier = Modifier.fillMaxWidth(0.9f).background(Color.White, RoundedCornerShape(16.dp)).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(Res.string.specimen_selection), fontSize = 15.sp, color = Color.Black, modifier = Modifier.align(Alignment.Center))
            Image(
                painter = painterResource(IconCatalog.icCloseSpecimenSelector.value),
                contentDescription = "close",
                modifier = Modifier.size(20.dp).align(Alignment.CenterEnd).noRippleClickable { onDismiss() },
            )
        }
        // Each page composes its own grid, and the page number selects which slice of data is
        // shown.
        HorizontalPager(state = pagerState) { page ->
            SpecimenGrid(language, page, itemCount, data, onSpecimenSelected)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Pairs each arrow icon with its page step, -1 for previous and +1 for next, so one
            // click handler serves both.
            listOf(IconCatalog.bgSpecimenSelectorPreviousPage to -1, IconCatalog.bgSpecimenSelectorNextPage to 1).forEach { (icon, step) ->
                Image(
                    painter = painterResource(icon.value),
                    contentDescription = if (step < 0) "previous" else "next",
                    modifier = Modifier.size(32.dp).noRippleClickable {
                        // Clamps the target page. For example, with pageCount 3 on page 2, next
                        // gives 3, which becomes 2. maxOf keeps the upper bound at 0 when there
                        // are no pages, since coerceIn throws if its maximum is below its minimum.
                        selectedIndex.intValue = (pagerState.currentPage + step).coerceIn(0, maxOf(pageCount - 1, 0))
                        // The scroll runs as a coroutine in the composition's scope and moves to
                        // the clamped index just stored.
                        scope.launch { pagerState.animateScrollToPage(selectedIndex.intValue) }
                    },
                )
            }
        }
    }
}

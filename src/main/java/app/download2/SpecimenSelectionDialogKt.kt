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

import com.github.drarilio.sketch.rememberAsyncImageState

import model.Specimen

import graphics.IconPainters
import image.AsyncImageHelper
import app.resource.IconCatalog
import resources.imageLoadingText
import text.localized
import app.cytelor.ui.noRippleClickable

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
        for (row in 0..2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) {
                for (column in 0..2) {
                    // nine specimens per page, laid out as three rows of three
                    val index = row * 3 + column + page * 9
                    if (index < count) {
                        SpecimenItem(language, data[index], onSpecimenSelected)
                    }
                }
            }
        }
    }
}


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
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f)
                .paint(
                    painter = IconPainters.painterOf(IconCatalog.bgCircleSpecimenUnselected.value),
                    contentScale = ContentScale.FillBounds
                )
                .noRippleClickable {
                    onClick(item)
                },
            contentAlignment = Alignment.Center,
        ) {
            val sketchState = rememberAsyncImageState()
            val msg = when (sketchState.u.value) {
                is y3.u -> localized(imageLoadingText())
                is y3.t_2 -> localized(imageLoadingText())
                else -> ""
            }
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

                if (item.sid == 0) {
                    Image(
                        alignment = Alignment.Center,
                        painter = IconPainters.painterOf(IconCatalog.icNoneSpecimen.value),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize().aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    AsyncImageHelper.AsyncImage(
                        uri = item.imageUri,
                        modifier = Modifier.fillMaxSize().aspectRatio(1f),
                        state = sketchState,
                        contentScale = ContentScale.Crop,
                    )
                    if (msg.isNotEmpty())
                        Image(
                            alignment = Alignment.Center,
                            painter = IconPainters.painterOf( IconCatalog.icPlaceholderObservationSpecimen.value),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize().aspectRatio(1f),
                            contentScale = ContentScale.Crop
                        )
                }
            }
        }

        Text(
            text = item.localize(language),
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
    val selectedIndex = remember { mutableIntStateOf(0) }
    val itemCount = data.size
    val pageCount = (data.size + 8) / 9

    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        specimenSelectionPages(onDismiss, language, itemCount, data, onSpecimenSelected, selectedIndex, pageCount)
    }

}

/*
 * Shows a waiting icon next to one message from list at a time, with the shown index kept in
 * remembered state. The list and that state are passed to BannerAutoRotate, and the Text reads
 * mutableInt.value, so any change to the index made through that state recomposes it with another
 * entry.
 */
package app.download2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cytelor.ui.BannerAutoRotate
import androidx.compose.foundation.Image
import cytelor.composeapp.generated.resources.ic_question_waiting_answer
import org.jetbrains.compose.resources.painterResource
import cytelor.composeapp.generated.resources.Res

/**
 *  生成中状态视图：等待动图加轮播的提示文案
 */
@Composable
fun GeneratingStatusView(list: List<String>, modifier: Modifier) {
    // Keyed on list, so a new list resets the index to 0, which keeps list[index] in range even
    // when the new list is shorter.
    val mutableInt = remember(list) { mutableStateOf(0) }
    // Also keyed on list: the coroutine is cancelled and restarted with the new list and fresh
    // state, and it is cancelled when the view leaves composition.
    LaunchedEffect(list) {
        BannerAutoRotate(list, mutableInt)
    }

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(Res.drawable.ic_question_waiting_answer),
                null,
                Modifier
                    .padding(end = 2.dp)
                    .size(25.dp),
                contentScale = ContentScale.Fit,
            )

            Text(
                text = list[mutableInt.value],
                color = Color.Black,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp,
            )
        }
    }
}

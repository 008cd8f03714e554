/*
 * Draws a full-size tappable placeholder with a logo above a hint text. The outer Box fills its
 * parent and owns the tap, while the inner Column is centred and lifted by bottom padding.
 */
package app.download2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_splash_logo
import app.cytelor.ui.noRippleClickable
import org.jetbrains.compose.resources.painterResource

/**
 * 空数据视图，点击整个区域重试
 */
@Composable
fun EmptyDataView(
    modifier: Modifier,
    hintText: String,
    onClickRetry: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickable {
                onClickRetry()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 72.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_splash_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(58.dp)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = hintText,
                color = Color.Black,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

        }
    }
}

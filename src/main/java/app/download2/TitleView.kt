/*
 * Renders a 24dp-high title bar with a centered, bold, black label and an optional tappable icon
 * at its left edge. text is typed Any?, so it accepts either a StringResource, resolved through
 * Compose resources, or a plain String. Any other value, including null, draws no label.
 */
package app.download2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller's modifier comes first in the chain, so full width and the 24dp height are applied
 * after whatever it sets.
 */
@Composable
public fun TitleView(
    text: Any?,
    icon: DrawableResource?,
    onClick: () -> Unit,
    modifier: Modifier
)=
    Box(
        modifier
            .fillMaxWidth()
            .height(24.dp),
        contentAlignment = Alignment.TopStart
    ){
        // 绘制标题
        when(text){
            // 字符串资源
            is StringResource ->
                Text(
                    text = stringResource(text),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            // 字符串文本
            is String ->
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )

            else -> {}
        }
        // With a null icon no image is drawn and onClick can never be triggered.
        icon?.let{
            // 绘制左侧按钮
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 12.dp)
                    .size(16.dp)
                    .clickable{
                        // Padding precedes size and clickable, so only the 16dp image responds to
                        // taps, not the 12dp inset.
                        onClick()
                    }
            )
        }
    }

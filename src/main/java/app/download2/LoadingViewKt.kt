/*
 * Draws a small loading card: a circular progress indicator above a bold caption, centered in a
 * white rounded box. The caller places the card through the modifier it passes in. The indicator
 * takes the color argument, which defaults to the theme's primary color. The caption is always
 * black.
 */
package app.download2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cytelor.ui.noRippleClickable

@Composable
fun LoadingView(modifier: Modifier, text: String, color: Color = MaterialTheme.colorScheme.primary) {
    // The caller's modifier is applied first, so its constraints come before the 60% width, the
    // white rounded background, the 25dp inner padding and the empty click handler added here. The
    // card's size therefore depends on the space the caller gives it.
    Column(
        modifier = modifier.fillMaxWidth(0.6f)
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(25.dp)
            .noRippleClickable { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = color,
            strokeWidth = 4.dp
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = text,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

package app.activation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

@Composable
public fun Modifier.misClickOrClickable(
    clickPoint: String?,
    viewKey: String,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onMisClick: () -> Unit = {},
    onClick: () -> Unit,
): Modifier {
    return composed(
        factory =
        ChatHistoryContentLambda(
            interactionSource,
            clickPoint,
            viewKey,
            onMisClick,
            onClick,
        ),
    )
}

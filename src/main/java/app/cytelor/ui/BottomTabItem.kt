/*
 * Holds what one bottom tab needs: icons and optional text styles for its selected and unselected
 * states, its label and its click action.
 */
package app.cytelor.ui

import androidx.compose.ui.text.TextStyle
import org.jetbrains.compose.resources.DrawableResource

data class BottomTabItem(
    val selectedIcon: DrawableResource,
    val unselectedIcon: DrawableResource,
    val text: String,
    val selectedTextStyle: TextStyle?,
    val unselectedTextStyle: TextStyle?,
    val onClick: () -> Unit
)

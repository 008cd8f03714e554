package app.cytelor.ui

import androidx.compose.ui.text.TextStyle
import app.binding.IconResource

data class BottomTabItem(
    val selectedIcon: IconResource,
    val unselectedIcon: IconResource,
    val text: String,
    val selectedTextStyle: TextStyle?,
    val unselectedTextStyle: TextStyle?,
    val onClick: () -> Unit
)

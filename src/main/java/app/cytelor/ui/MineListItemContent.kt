/*
 * Adds one row per language to a lazy list and puts a thin inset divider under each row. A row is
 * marked selected when its languageCode matches the currently selected language, and every row
 * gets a click handler built from the view model and back stack.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import model.AppLanguage

fun LazyListScope.mineListItemContent(
    items: List<AppLanguage>,
    viewModel: AppViewModel,
    backStack: NavBackStack<NavKey>,
    selectedItem: State<AppLanguage?>,
) {
    // No key is passed, so rows are identified by their position in the list.
    items(items) { item ->
        val isSelected = item.languageCode == selectedItem.value?.languageCode
        LanguageItem(
            language = item,
            isSelected = isSelected,
            onItemClick = remember(viewModel, backStack) {
                SearchSubmitHandler(viewModel, backStack)
            }
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = Color.LightGray
        )
    }
}


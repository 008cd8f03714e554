/*
 * Lists the languages the app view model supports and marks the current one, under a title bar
 * whose back icon pops the shared navigation back stack. `SwitchLanguagePage` collects the view
 * model's current-locale and supported-locales flows as Compose state, so the screen recomposes
 * when either flow emits. It hands the rows to `mineListItemContent` together with the view model,
 * the back stack and the current-language state. `LanguageItem` draws one row. It reports taps
 * through its callback and takes its selected flag from the caller instead of working it out.
 */
package app.cytelor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.download2.TitleView
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_back
import app.resource.StringKeys
import model.AppLanguage
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LanguageItem(
    language: AppLanguage,
    isSelected: Boolean,
    onItemClick: (AppLanguage) -> Unit
) {
    // `clickable` comes before `padding`, so the touch target and ripple cover the padded area as
    // well, not just the text.
    val modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClick(language) }
        .padding(horizontal = 16.dp, vertical = 16.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = language.languageName,
            color = if (isSelected) Color(0xFF707DFC)
            else Color.Black,
            fontSize = 16.sp
        )
        if (isSelected) {
            // 显示选中标记
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Selected",
                modifier = Modifier.size(20.dp),
                tint = Color.Gray
            )
        }
    }
}

@Composable
fun SwitchLanguagePage() {
    val internalBackHandlerState = rememberNavigationEventState(NavigationEventInfo.None)
    val backStack = koinInject<NavBackStack<NavKey>>()

    val viewModel = koinViewModel<AppViewModel>()
    // `appLanguage` is kept as a `State` object rather than unwrapped with `by`, so it is passed
    // whole to `mineListItemContent`.
    val appLanguage = viewModel.currentLocale.collectAsState()
    // Unlike `appLanguage`, this one is delegated, so `availableLanguages` is read as a plain
    // value here and this composable recomposes when the supported list changes.
    val availableLanguages by viewModel.supportedLocales.collectAsState()
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            TitleView(
                text = StringKeys.switchLanguageTitle.value,
                icon = Res.drawable.ic_back,
                onClick = { backStack.removeLastOrNull() },
                modifier = Modifier.statusBarsPadding()

            )
            // The lazy list takes all the space below the title bar.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                mineListItemContent(availableLanguages, viewModel, backStack, appLanguage)
            }
        }
    }

    // As on the other pages, only a completed system back pops the back stack, and a cancelled
    // gesture changes nothing.
    NavigationEventHandler(
        state = internalBackHandlerState,
        isBackEnabled = true,
        onBackCancelled = {},
        onBackCompleted = { backStack.removeLastOrNull() }
    )

}

package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation3.runtime.NavBackStack
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SplashContentView(modifier: Modifier = Modifier) {
    val viewModel = koinViewModel<AppViewModel>()
    val lang = viewModel.currentLocaleFlow.collectAsState().value

    val tag = lang?.language ?: viewModel.defaultLanguage.language

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (tag == "zh") {
            Image(
                painter = painterResource(Res.drawable.splash_cn),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        } else {
            Image(
                painter = painterResource(Res.drawable.splash_en),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun SplashPage() {
    val scope = currentKoinScope()
    val backStack = remember(scope) { scope.get<NavBackStack<MainNavKey>>() }
    val appViewModel = koinViewModel<AppViewModel>()
    val coroutineScope = rememberCoroutineScope()
    val showExitDialog = remember { mutableStateOf(false) }
    val showTitleBar = remember { mutableStateOf(false) }
    val showLockItemDialog = remember { mutableStateOf(false) }
    val selectedLockItemName = remember { mutableStateOf("") }
    val selectedLockItemDesc = remember { mutableStateOf("") }

    LaunchedEffect(showExitDialog.value) {
        resolveStartRoute(backStack, showTitleBar, !showLockItemDialog.value)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        SplashContentView()

        if (showLockItemDialog.value) {
            LaunchedEffect(Unit) {
                selectedLockItemName.value = ""
                selectedLockItemDesc.value = ""
            }
            ChatHistoryArea(
                modifier = Modifier.fillMaxSize(),
                onDismiss = { selectedLockItemName.value = "" },
                onConfirm = { _, _ -> backStack[0] = MainNavKey },
                onCancel = { selectedLockItemDesc.value = "" },
                onOpen = { backStack[0] = MainNavKey }
            )
        }
    }

    if (showTitleBar.value) {
        TitleBar(
            onBack = { showExitDialog.value = false },
            onClose = { showExitDialog.value = true }
        )
    }

    // Intercepts back gestures on the splash screen
    val navigationEventState = rememberNavigationEventState(NavigationEventInfo.None)
    NavigationEventHandler(
        state = navigationEventState,
        onBackCompleted = { },
        onBackCancelled = { }
    )
}

/**
 * Shows the title bar on first launch, otherwise opens the main screen.
 */
suspend fun resolveStartRoute(
    backStack: NavBackStack<MainNavKey>,
    showTitleBar: MutableState<Boolean>,
    isFirstLaunch: Boolean
) {
    AppSession.startupTag = ""
    if (isFirstLaunch) {
        DeviceInfo.incrementLaunchCount()
        showTitleBar.value = true
    } else {
        backStack[0] = MainNavKey
    }
}

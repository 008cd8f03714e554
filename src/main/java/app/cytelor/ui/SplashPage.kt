/*
 * Shows the launch splash picture chosen by the app language, and decides where a launch goes: a
 * first launch opens a consent dialog that cannot be dismissed, while a later launch runs the
 * splash flow right away. The splash flow and the consent's buttons are given the page's state
 * holders: showSplashAd lays the cold-start ad over the picture, adsOff swaps the bottom
 * back-stack entry for the main screen, and privacyDisagreed turning true closes the activity. The
 * start route is resolved once per fresh start, and the back gesture is swallowed throughout.
 */
package app.cytelor.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.ads2.BackStackAction
import app.download2.ActionRow
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_security
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import cytelor.composeapp.generated.resources.splash_cn
import cytelor.composeapp.generated.resources.splash_en
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SplashContentView(modifier: Modifier = Modifier) {
    val viewModel = koinViewModel<AppViewModel>()
    val lang = viewModel.currentLocale.collectAsState().value

    // Falls back to the default locale while none is collected, and keeps only the part before the
    // first hyphen, so "zh-Hant" gives "zh" and "en" stays "en"; only exactly "zh" picks the
    // Chinese image.
    val tag = (lang ?: viewModel.defaultLocale).languageCode.substringBefore('-')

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
    // The shared back stack; its first entry is overwritten with MainNavKey once adsOff turns
    // true, so it must hold at least one entry by then.
    val backStack = koinInject<NavBackStack<NavKey>>()
    val appViewModel = koinViewModel<AppViewModel>()
    val coroutineScope = rememberCoroutineScope()
    // kept while a terms page opened from the consent is on top: coming back shows the consent again
    val showPrivacyDialog = rememberSaveable { mutableStateOf(false) }
    // Plain remember, so unlike the dialog flag this and the ad holders below are not saved across
    // a recreated activity.
    val privacyDisagreed = remember { mutableStateOf(false) }
    // the cold start's splash ad (SplashFlow)
    val userId = remember { mutableStateOf("") }
    // userId and sessionId are handed to both SplashFlow and ColdSplashAd, so both see the same
    // two holders.
    val sessionId = remember { mutableStateOf("") }
    val showSplashAd = remember { mutableStateOf(false) }
    val adsOff = remember { mutableStateOf(false) }
    // Wraps SplashFlow with all its holders so resolveStartRoute and AdStateRefresher can start
    // the same flow without knowing its arguments.
    val splashFlow: suspend () -> Unit = {
        SplashFlow(appViewModel, backStack, userId, sessionId, showSplashAd, adsOff)
    }

    LaunchedEffect(Unit) {
        // Runs once on entering composition; the guard skips it when a saved dialog flag comes
        // back true, for example after returning from a terms page, so the launch is not counted
        // twice and the consent simply shows again. isFirstLaunch is read as an argument, before
        // resolveStartRoute bumps the count.
        if (!showPrivacyDialog.value) resolveStartRoute(appViewModel, showPrivacyDialog, appViewModel.isFirstLaunch(), splashFlow)
    }
    LaunchedEffect(adsOff.value) {
        // Replacing index 0 instead of adding a key leaves no splash entry under the main screen
        // to go back to.
        if (adsOff.value) backStack[0] = MainNavKey
    }
    val context = LocalContext.current
    LaunchedEffect(privacyDisagreed.value) {
        // The safe cast means nothing happens when the context is not an Activity.
        if (privacyDisagreed.value) (context as? Activity)?.finish()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        SplashContentView()
        if (showSplashAd.value) {
            // Drawn after the splash picture in the same Box, so the ad sits on top of it.
            ColdSplashAd(backStack, userId, sessionId)
        }
    }

    if (showPrivacyDialog.value) {
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            Column(modifier = Modifier.fillMaxWidth(0.86f).background(Color.White, RoundedCornerShape(12.dp))) {
                PrivacyDialogContent(
                    backStack,
                    onAgree = {
                        coroutineScope.launch {
                            // Agree passes true and disagree false; both run in the page's scope,
                            // so they are cancelled if the page leaves composition.
                            AdStateRefresher(appViewModel, showPrivacyDialog, privacyDisagreed, true, splashFlow)
                        }
                    },
                    onDisagree = {
                        coroutineScope.launch {
                            AdStateRefresher(appViewModel, showPrivacyDialog, privacyDisagreed, false, splashFlow)
                        }
                    },
                )
            }
        }
    }

    // Intercepts back gestures on the splash screen
    val navigationEventState = rememberNavigationEventState(NavigationEventInfo.None)
    // Both callbacks are empty, so a back gesture on the splash is consumed and does nothing.
    NavigationEventHandler(
        state = navigationEventState,
        onBackCompleted = { },
        onBackCancelled = { }
    )
}

/** The consent's body: its opening line with the two terms pages, the three points, agree and disagree. */
@Composable
fun ColumnScope.PrivacyDialogContent(backStack: NavBackStack<NavKey>, onAgree: () -> Unit, onDisagree: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(Modifier.height(24.dp))
        Image(
            painter = painterResource(Res.drawable.ic_security),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.2437f))
        Spacer(Modifier.height(4.dp))
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Both BackStackAction objects share this page's back stack and differ only in their
            // number; their invoke references become ActionRow's two callbacks.
            ActionRow(BackStackAction(backStack, 11)::invoke, BackStackAction(backStack, 12)::invoke)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "1.我们会基于您的授权来为您提供更好的服务，这些授权包括设备信息(为实现信息推送，保障账户和交易安全，获取包括IMEI、IMSI、MAC在内的设备标识符)、定位，您有权拒绝或取消这些授权;",
                color = Color.Black,
                fontSize = 13.sp,
                lineHeight = 19.sp)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "2.我们会基于先进的技术和管理措施保护您个人信息的安全;",
                color = Color.Black,
                fontSize = 13.sp,
                lineHeight = 19.sp)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "3.未经您的同意，我们不会将您的个人信息共享给第三方;",
                color = Color.Black,
                fontSize = 13.sp,
                lineHeight = 19.sp)
        }
        Spacer(Modifier.height(32.dp))
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = "同意",
                modifier =
                    Modifier.fillMaxWidth()
                        .aspectRatio(5.4444447f)
                        .background(
                            color = Color(0xFF5AB331),
                            shape = RoundedCornerShape(6.dp),
                        )
                        .noRippleClickable(onAgree)
                        .wrapContentHeight(),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "不同意",
                modifier = Modifier.noRippleClickable(onDisagree),
                color = Color(0xFF969696),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * A first launch asks for the privacy consent; later launches go on through the splash flow, which ends on the
 * main screen. Each start counts one launch.
 */
suspend fun resolveStartRoute(
    viewModel: AppViewModel,
    showPrivacyDialog: MutableState<Boolean>,
    isFirstLaunch: Boolean,
    onward: suspend () -> Unit
) {
    // Counted before branching, so both the consent path and the direct path count the start.
    viewModel.incrementLaunchCount()
    if (isFirstLaunch) {
        // onward is not called on this path; the consent's buttons hand the flow to
        // AdStateRefresher instead.
        showPrivacyDialog.value = true
    } else {
        onward()
    }
}

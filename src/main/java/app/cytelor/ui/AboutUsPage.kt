/*
 * Builds the about page: a full-screen background image under a column holding a title bar, the
 * logo and text, and a bottom note. The content block is wrapped in a tap counter, and five quick
 * taps set a saved flag that adds selectable text listing values read from EventReporter and
 * OaidHolder. Back from the title icon and back from the system navigation event each go to a
 * BackStackAction built on the injected back stack.
 */
package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.crypto.Md5Utils
import app.ads2.BackStackAction
import app.activation.EventReporter
import app.ads2.OaidHolder
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_about_logo
import cytelor.composeapp.generated.resources.ic_back
import cytelor.composeapp.generated.resources.ic_bg_gobal
import app.resource.StringKeys
import app.download2.TitleView
import device.DeviceInfo
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * 关于我们页面
 */
@Composable
fun AboutUsPage() {
    // The injected stack is the key for both remembered BackStackAction objects, so they are
    // rebuilt only if a different stack instance is injected.
    val stack = koinInject<NavBackStack<NavKey>>()
    // Saved across recreation, and nothing on this page sets it back to false, so the panel stays
    // once revealed.
    var isShowAdTextInfo =  rememberSaveable() { mutableStateOf(false) }
    Box(contentAlignment =  Alignment.TopStart, modifier =  Modifier.fillMaxSize()){
        Image(painter= painterResource(Res.drawable.ic_bg_gobal),
            contentDescription =  null,
            modifier =  Modifier.fillMaxSize(),
            contentScale =  ContentScale.FillBounds
        )
        Column(horizontalAlignment =  Alignment.Start, verticalArrangement =  Arrangement.Top, modifier =  Modifier.fillMaxSize()){
            // The back icon gets the invoke of a BackStackAction created with 1, remembered per
            // stack so recomposition reuses the same object.
            TitleView(
                StringKeys.aboutUsTitle.value,
                Res.drawable.ic_back,
                remember(stack) { BackStackAction(stack, 1) }::invoke,
                modifier =  Modifier.statusBarsPadding()
            )
            FiveClickView(onFiveClick = { isShowAdTextInfo.value = true }, content = { AboutUsContentView(Modifier) })
            // The weighted spacer takes all leftover height, pushing the identifier panel and the
            // bottom text down to the screen's lower edge.
            Spacer(modifier =  Modifier.weight(weight =  1.0f))
            if (isShowAdTextInfo.value)  {
                // Builds eight labeled lines; the last uses append, so the text has no trailing
                // newline. Each label is written as it stands, with its value read from the source
                // on its own line.
                val focusedAdTextInfo = buildString {
                    // 1. 获取所有数据
                    val guid = EventReporter.guid
                    val androidId = OaidHolder.oaidValue
                    val oaid = EventReporter.lastEventCode
                    val oaidMd5 = EventReporter.lastEventMessage
                    val idfa = EventReporter.lastStatus
                    // Lowercase hex of the digest, two digits per byte, so byte 10 gives 0a and -1
                    // gives ff; an empty value gives an empty string instead of a hash.
                    val idfaMd5 = if (idfa.isNotEmpty()) Md5Utils.md5(idfa.toByteArray()).joinToString("") { "%02x".format(it) } else ""
                    val imei = EventReporter.lastErrorMessage
                    val imeiMd5 = EventReporter.lastPageName
                    appendLine("guid:$guid")
                    appendLine("androidid:$androidId")
                    appendLine("oaid:$oaid")
                    appendLine("oaidmd5:$oaidMd5")
                    appendLine("idfa:$idfa")
                    appendLine("idfamd5:$idfaMd5")
                    appendLine("imei:$imei")
                    append("imeimd5:$imeiMd5")
                }
                SelectionContainer(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(focusedAdTextInfo)
                }
            }
            AboutUsBottomView(Modifier.navigationBarsPadding())
        }

    }
    // Cancelled back gestures do nothing, and a completed back invokes a BackStackAction built
    // with 2, not the title bar's 1.
    val navigationEventDispatcher =  rememberNavigationEventState(currentInfo =  NavigationEventInfo.None)
    NavigationEventHandler(state =  navigationEventDispatcher,
        isBackEnabled =  true,
        onBackCancelled =  {},
        onBackCompleted =  remember(stack) { BackStackAction(stack, 2) }::invoke
    )

}

/**
 * Wraps content in a ripple-free tap target and calls onFiveClick on the fifth tap of a run in
 * which each tap comes under 1000 ms after the previous one.
 */
@Composable
fun FiveClickView(
    onFiveClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The counters sit in their own remembered state, so they keep their values when the handler
    // is rebuilt for a new onFiveClick.
    val clickCount = remember { mutableStateOf(0) }
    val lastClickTime = remember { mutableStateOf(0L) }
    // Counts taps less than a second apart; the fifth one runs the action.
    val onClick = remember(onFiveClick) {
        {
            val now = System.currentTimeMillis()
            // Taps at 0, 400, 900, 1300 and 1800 ms count 1 to 5 and fire; a gap of 1000 ms or
            // more restarts at 1. The first tap counts 1 because lastClickTime starts at 0.
            if (now - lastClickTime.value < 1000L) clickCount.value = clickCount.value + 1 else clickCount.value = 1
            lastClickTime.value = now
            if (clickCount.value == 5) {
                // Reset before the callback, so a sixth quick tap starts a new run at 1 instead of
                // counting past 5.
                clickCount.value = 0
                onFiveClick()
            }
        }
    }
    Box (modifier =  Modifier.noRippleClickable(onClick), contentAlignment =  Alignment.TopStart){
        content()
    }
}




@Composable
fun AboutUsContentView(modifier: Modifier) {
    Column(horizontalAlignment =  Alignment.CenterHorizontally, verticalArrangement =  Arrangement.Top, modifier =  modifier.fillMaxWidth().padding(horizontal =  24.dp)){
        Image(painter= painterResource(Res.drawable.ic_about_logo),
            contentDescription = null,
        modifier =  Modifier.size(84.dp)
        )
        Spacer(modifier =  Modifier.height(24.dp))
        // The version name is joined straight onto the localized text, with no separator added
        // here.
        Text(text =  stringResource(StringKeys.aboutUsContentText.value) + DeviceInfo.versionName(),
            fontSize =  13.sp,
            color =  Color.Black
        )
    }
}

@Composable
fun AboutUsBottomView(modifier: Modifier) {
    Column(horizontalAlignment =  Alignment.CenterHorizontally, verticalArrangement =  Arrangement.Top, modifier =  modifier.fillMaxWidth().padding(bottom =  24.dp)){
        Text(text =  stringResource(StringKeys.aboutUsBottomText.value),
            fontSize =  13.sp,
            color =  Color.Black
        )
    }
}

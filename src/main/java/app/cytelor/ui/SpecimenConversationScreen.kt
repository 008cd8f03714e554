/*
 * A Compose screen for a conversation about one SpecimenItem, showing a full-screen background, a
 * title bar with a back icon, and ConversationChatView below it. The conversation id and response
 * id are seeded from the arguments into rememberSaveable state. The chat view reads them and
 * writes new values back through two callbacks, so updates persist across recomposition and
 * saved-state restoration. Both the back icon and the system back event pop the top entry of the
 * Koin-injected back stack. A touch anywhere on the page clears focus and hides the soft keyboard.
 */
package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.resource.IconCatalog
import app.resource.StringKeys
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import model.SpecimenItem

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The id arguments only seed saved state. rememberSaveable has no keys here, so later changes to
 * these arguments do not replace the stored values.
 */
@Composable
fun SpecimenConversationPage(
    specimenItem: SpecimenItem,
    curConversationId: String,
    currentResponseId: String,
) {
    // Leaving this screen means removing the last entry of this shared stack. removeLastOrNull
    // does nothing harmful on an empty stack and returns null.
    val backStack: NavBackStack<NavKey> = koinInject()
    var curConversationIdState = rememberSaveable { mutableStateOf(curConversationId) }
    var currentResponseIdState = rememberSaveable { mutableStateOf(currentResponseId) }
    var focusMgr = LocalFocusManager.current
    var keyboardController = LocalSoftwareKeyboardController.current
    // The pointerInput is keyed on Unit, so the gesture loop starts once and keeps the focus
    // manager and keyboard controller captured on first composition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Any touch on the page drops focus and hides the keyboard.
                awaitEachGesture {
                    // requireUnconsumed = false lets the page see a down even when a child, such
                    // as a text field or button, has already consumed it.
                    awaitFirstDown(requireUnconsumed = false)
                    focusMgr.clearFocus(force = true)
                    keyboardController?.hide()
                    // Reading in the Initial pass observes events without consuming them, so
                    // children still receive them. Waiting until no pointer is pressed makes one
                    // gesture clear focus only once.
                    do {
                        val ev = awaitPointerEvent(PointerEventPass.Initial)
                    } while (ev.changes.any { it.pressed })
                }
            }
    ) {
        // Drawn first so the Column lies on top. FillBounds stretches the image to the box without
        // keeping its aspect ratio.
        Image(
            painter = painterResource(IconCatalog.icBgGobal.value),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
        ) {
            SpecimenConversationTitleBar(
                modifier = Modifier.padding(horizontal = 12.dp),
                onClickBack = { backStack.removeLastOrNull() },
            )
            // Arguments in order: a caller tag, the current ids, the item, then the two setters
            // that write new ids back into saved state.
            ConversationChatView(
                "SpecimenConversationPage",
                curConversationIdState.value,
                currentResponseIdState.value,
                specimenItem,
                { curConversationIdState.value = it },
                { currentResponseIdState.value = it },
            )
        }
    }
    // Mirrors the back icon: a completed system back pops the stack, and a cancelled back does
    // nothing.
    NavigationEventHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isBackEnabled = true,
        onBackCancelled = {},
        onBackCompleted = { backStack.removeLastOrNull() },
    )
}

@Composable
fun SpecimenConversationTitleBar(
    modifier: Modifier,
    onClickBack: () -> Unit,
) {
    // The title Column is centred on the full width independently of the icon, so the icon's size
    // does not shift the text.
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        Image(
            painter = painterResource(IconCatalog.getIcBack()),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp, 16.dp)
                .align(Alignment.CenterStart)
                .noRippleClickable { onClickBack() },
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(StringKeys.title.value),
                fontSize = 15.sp,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = LocalTextStyle.current.copy(
                    lineHeightStyle = LineHeightStyle(
                        LineHeightStyle.Alignment.Center,
                        LineHeightStyle.Trim.Both,
                    )
                ),
            )
            Text(
                text = stringResource(StringKeys.subtitle.value),
                fontSize = 8.sp,
                color = Color(0xFF535255),
                style = LocalTextStyle.current.copy(
                    lineHeightStyle = LineHeightStyle(
                        LineHeightStyle.Alignment.Bottom,
                        LineHeightStyle.Trim.Both,
                    )
                ),
            )
        }
    }
}

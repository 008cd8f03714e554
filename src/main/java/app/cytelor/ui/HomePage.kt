/*
 * Builds the home chat screen in Compose: a title bar over one conversation, whose messages appear
 * as question and answer items, with a question input docked at the bottom. HomePage keeps the
 * current conversation id in HomeViewModel and passes it to ConversationChatView. That view shows
 * ChatHistoryArea while the conversation has messages, and otherwise a pull-to-refresh default
 * area of recommended questions. Every send path goes through the local submitQuestion in
 * ConversationChatView. When no conversation exists yet, submitQuestion first inserts a record and
 * hands the new id upward, then asks HomeViewModel to answer. The remaining composables are leaves
 * that receive plain values and report back only through callbacks; the screen's mutable state
 * lives in ConversationChatView.
 */
package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.activation.EventReporter
import app.activation.misClickOrClickable
import app.download2.ChatList
import app.download2.CustomRefreshHeader
import app.download2.GeneratingStatusView
import app.download2.LoadingView
import app.download2.SpecimenSelectionDialog
import app.download2.endWhenBack
import app.download2.rememberSwipeState
import app.home.model.ItemKind
import app.network.ClientHolder
import app.resource.StringKeys
import app.specimen.chat.SimpleSpecimenChatHistory
import com.mikepenz.markdown.compose.MarkdownSuccess
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownTypography
import com.velbenia.app.cytelor.SpecimenObservationNavKey
import com.velbenia.app.cytelor.ui.ChatItemMenuPositionProvider
import com.velbenia.app.cytelor.ui.HomePageDisposeResult
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.answering_text
import cytelor.composeapp.generated.resources.chat_lock_mask
import cytelor.composeapp.generated.resources.copy
import cytelor.composeapp.generated.resources.home_input_specimen_request_text
import cytelor.composeapp.generated.resources.ic_answer_robot
import cytelor.composeapp.generated.resources.ic_bt_send
import cytelor.composeapp.generated.resources.ic_go_see_microscope
import cytelor.composeapp.generated.resources.ic_new_conversatio
import cytelor.composeapp.generated.resources.ic_novel_recommend
import cytelor.composeapp.generated.resources.ic_purple_copy
import cytelor.composeapp.generated.resources.ic_purple_reask
import cytelor.composeapp.generated.resources.ic_slide_menu
import cytelor.composeapp.generated.resources.ic_sparkle_recommend
import cytelor.composeapp.generated.resources.loading
import cytelor.composeapp.generated.resources.reask
import cytelor.composeapp.generated.resources.specimen_selection
import cytelor.composeapp.generated.resources.unclock_desc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import model.FocusItem
import model.QuestionRecommend
import model.SpecimenItem
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The home tab: its title bar (history drawer, new conversation) over the current conversation, or the default
 * display area while the conversation is empty.
 */
@Composable
fun HomePage(onOpenDrawer: () -> Unit) {
    // Both this function and ConversationChatView get HomeViewModel through koinViewModel() with
    // the default owner, so under the same ViewModelStoreOwner they share one instance. The
    // conversation id written here is the one ConversationChatView reads.
    val homeViewModel: HomeViewModel = koinViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect block must end with a DisposableEffectResult, which is built here from the same
    // owner and observer. Keying on lifecycleOwner means a new owner disposes the old result
    // before a new observer is added.
    DisposableEffect(lifecycleOwner) {
        val observer = NoOpLifecycleObserver()
        lifecycleOwner.lifecycle.addObserver(observer)
        HomePageDisposeResult(lifecycleOwner, observer)
    }
    // Keyed on Unit, so the conversation list is refreshed once each time HomePage enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) { homeViewModel.refreshConversations() }
    // Collected as state, so the responseId lookup passed at the ConversationChatView call is
    // redone whenever the list changes.
    val conversationList by homeViewModel.conversationList.collectAsState()
    // An empty string means no conversation yet. This is what the new-chat button sets, and what
    // ConversationChatView treats as "create a record on the first send".
    val conversationId = homeViewModel.currentConversationId.value
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Image(
                painter = painterResource(Res.drawable.ic_slide_menu),
                contentDescription = "drawer",
                modifier = Modifier.size(22.dp).align(Alignment.CenterStart).noRippleClickable { onOpenDrawer() },
            )
            // Clearing the id is enough to start a new chat: ConversationChatView's effects are
            // keyed on the id, so they reload an empty message list and show the default area
            // again.
            Image(
                painter = painterResource(Res.drawable.ic_new_conversatio),
                contentDescription = "new chat",
                modifier = Modifier.size(22.dp).align(Alignment.CenterEnd)
                    .noRippleClickable { homeViewModel.currentConversationId.value = "" },
            )
        }
        // The first argument is a tag, not a conversation id; ConversationChatView compares it
        // with "HomePage" to choose the bar height. The responseId is empty when the current id is
        // not in the list, for example for a new chat. A newly created conversation id is written
        // back into the view model, and the string from onSpecimenSelect is ignored here.
        ConversationChatView(
            "HomePage",
            conversationId,
            conversationList.find { it.conversationId == conversationId }?.responseId.orEmpty(),
            null,
            { homeViewModel.currentConversationId.value = it },
            { },
        )
    }
}

/**
 * A banner card: the cropped picture fills the card, with the question centred over it. The
 * question is taken in the given language, falling back to "en-US" and then to "". For example,
 * language "fr" with only "zh" and "en-US" in the map shows the English text.
 */
@Composable
fun BannerItemView(
    language: String,
    item: FocusItem,
    onBannerItemClick: (FocusItem) -> Unit,
    onImageSuccess: (String) -> Unit
) {
    Card(
        shape = RoundedCornerShape(10.dp),
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp)
            .fillMaxSize()
            .noRippleClickable { onBannerItemClick(item) }
    ) {
        Box(Modifier.fillMaxSize()) {
            NetworkImage(item.picture, Modifier.fillMaxSize(), null, ContentScale.Crop, null)
            Text(
                text = item.questionMap[language] ?: item.questionMap["en-US"].orEmpty(),
                color = Color.White,
                modifier = Modifier.align(Alignment.Center).padding(12.dp),
            )
        }
    }
}

/**
 * Renders the messages with index 0 at the bottom. Every item receives the same callbacks; only
 * the two flags computed from its index differ.
 */
@Composable
fun ChatHistoryArea(
    list: SnapshotStateList<SimpleSpecimenChatHistory>,
    lazyListState: LazyListState,
    modifier: Modifier,
    onMicroscopeClick: (SimpleSpecimenChatHistory) -> Unit,
    onUnlockClick: (SimpleSpecimenChatHistory) -> Unit,
    onRecommendClick: (String) -> Unit,
    onModify: (SimpleSpecimenChatHistory) -> Unit,
    onCopy: (SimpleSpecimenChatHistory) -> Unit,
    onAnswerReask: (SimpleSpecimenChatHistory) -> Unit,
    onAnswerCopy: (SimpleSpecimenChatHistory) -> Unit
) {
    Box(modifier) {
        // The newest message is first and the list starts at the bottom; no overscroll glow.
        CompositionLocalProvider(LocalOverscrollFactory provides null) {
            LazyColumn(
                state = lazyListState,
                modifier = Modifier.padding(top = 5.dp, bottom = 20.dp),
                reverseLayout = true
            ) {
                // Keys by chatId, so each item's remembered state (popup flag, measured height)
                // follows its message when new ones are inserted at index 0. Duplicate chatIds in
                // one list make LazyColumn throw. With 3 messages, index 0 (the newest, bottom)
                // gets showRecommend, and index 2 (the oldest, top) gets isOldest, which the popup
                // position provider receives.
                items(list.size, key = { list[it].chatId }) { index ->
                    ChatHistoryItem(
                        index,
                        list[index],
                        index == list.size - 1,
                        index == 0,
                        Modifier.padding(top = 30.dp).fillMaxWidth(),
                        onMicroscopeClick, onUnlockClick, onRecommendClick, onModify, onCopy, onAnswerReask, onAnswerCopy,
                    )
                }
            }
        }
    }
}

// One question with its answer: a long press on the question opens the modify/copy popup,
// the answer is rendered as markdown, and locked answers are covered by an unlock mask.
@Composable
fun ChatHistoryItem(
    index: Int,
    item: SimpleSpecimenChatHistory,
    isOldest: Boolean,
    showRecommend: Boolean,
    modifier: Modifier,
    onMicroscopeClick: (SimpleSpecimenChatHistory) -> Unit,
    onUnlockClick: (SimpleSpecimenChatHistory) -> Unit,
    onRecommendClick: (String) -> Unit,
    onModify: (SimpleSpecimenChatHistory) -> Unit,
    onCopy: (SimpleSpecimenChatHistory) -> Unit,
    onAnswerReask: (SimpleSpecimenChatHistory) -> Unit,
    onAnswerCopy: (SimpleSpecimenChatHistory) -> Unit
) {
        // The density converts the measured pixel height to dp, and is also handed to the popup
        // position provider.
        val density = LocalDensity.current
        // Holds the answer box's measured height in dp. It starts at 0, so a locked answer that is
        // still printing shows no mask until a measurement reaches the 320dp cap.
        var contentHeight by remember {
            mutableStateOf(0.dp)
        }

        // The microscope button shows under answers about a specimen.
        val isRecommend by remember(item) { derivedStateOf { item.specimenId <= 0 } }
        // Kept per item through the LazyColumn key, so an open popup stays with its message.
        var showPopup by remember { mutableStateOf(false) }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The question bubble is right-aligned, with its bottom-end corner square. Only a long
            // press does anything: the click handler is empty and indication is null, so there is
            // no ripple.
            Box(
                modifier = Modifier
                    .padding(start = 23.dp)
                    .background(Color.White, RoundedCornerShape(13.dp, 10.dp, 0.dp, 13.dp))
                    .padding(horizontal = 14.dp, vertical = 7.dp)
                    .align(Alignment.End)
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onLongClick = { showPopup = true },
                        onClick = {}
                    )
            ) {
                Text(
                    text = item.questionDesc.orEmpty(),
                    color = Color.Black,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The Popup sits inside the bubble's Box, so the position provider gets the
                // bubble's bounds as its anchor. Being focusable, it receives outside taps and
                // back presses, both of which end in onDismissRequest.
                if (showPopup) {
                    Popup(
                        popupPositionProvider = ChatItemMenuPositionProvider(density, isOldest),
                        onDismissRequest = { showPopup = false },
                        properties = PopupProperties(focusable = true)
                    ) {
                        // Each action closes the popup before calling back, so the popup is gone
                        // even if the callback changes the list. The first slot calls onModify and
                        // the second calls onCopy.
                        ChatItemMenu(
                            index,
                            {
                                showPopup = false
                                onModify.invoke(item)
                            },
                            {
                                showPopup = false
                                onCopy.invoke(item)
                            },
                            Modifier
                        )
                    }
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .padding(start = 3.dp, top = 30.dp)
                        .fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_answer_robot),
                        contentDescription = "answer robot",
                        modifier = Modifier.size(width = 21.dp, height = 22.dp)
                    )
                    // The key passed to misClickOrClickable has the item index appended, so each
                    // row's button gets a distinct key, for example "go_see_microscope3".
                    if (!isRecommend) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .padding(start = 15.dp)
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .padding(horizontal = 14.dp, vertical = 6.dp)
                                .misClickOrClickable("HomePage", "go_see_microscope" + index,
                                    onClick = { onMicroscopeClick.invoke(item) }
                                )
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_go_see_microscope),
                                contentDescription = "go see microscope",
                                modifier = Modifier.padding(end = 4.dp).size(width = 17.dp, height = 15.dp)
                            )
                            Text(
                                text = stringResource(StringKeys.unlockLabel),
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                ) {
                    // For locked items, heightIn applies after the padding, so only the inner
                    // content area is capped at 320dp. onSizeChanged comes after the cap, so
                    // contentHeight for a locked answer never exceeds 320dp.
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 10.dp)
                            .fillMaxWidth()
                            .let {
                                if (item.isLock) it.heightIn(max = 320.dp)
                                else it
                            }
                            .onSizeChanged { size ->
                                contentHeight = with(density) {
                                    size.height.toDp()
                                }
                            }
                    ) {
                        // A null or empty answer means nothing has arrived yet, so the three-line
                        // generating status is shown instead of markdown.
                        if (!item.answer.isNullOrEmpty()) {
                            Column(
                                modifier = Modifier
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = Color(0xFFF0EEFA),
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                        .padding(horizontal = 24.dp, vertical = 14.dp)
                                ) {
                                    //  markdown 支持
                                    val markdownTypography = markdownTypography(
                                        h1 = MaterialTheme.typography.displayLarge.copy(fontSize = 18.sp),
                                        h2 = MaterialTheme.typography.displayMedium.copy(fontSize = 18.sp),
                                        h3 = MaterialTheme.typography.displaySmall.copy(fontSize = 17.sp),
                                        h4 = MaterialTheme.typography.headlineMedium.copy(fontSize = 17.sp),
                                        h5 = MaterialTheme.typography.headlineSmall.copy(fontSize = 16.sp),
                                        h6 = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp),
                                        text = MaterialTheme.typography.bodyLarge.copy(fontSize = 15.sp)
                                    )
                                    // The loading slot shows the raw answer text while the
                                    // markdown is parsed, so text that is still streaming stays
                                    // visible between parses.
                                    Markdown(
                                        content = item.answer.orEmpty(),
                                        typography = markdownTypography,
                                        modifier = Modifier,
                                        loading = { loadingModifier ->
                                            Text(text = item.answer.orEmpty(), modifier = loadingModifier)
                                        },
                                        success = { state, components, successModifier ->
                                            MarkdownSuccess(state, components, successModifier)
                                        }
                                    )
                                    // Shown under every non-empty answer. The first slot re-asks
                                    // and the second copies the answer text.
                                    ChatItemMenu(
                                        index,
                                        { onAnswerReask.invoke(item) },
                                        { onAnswerCopy.invoke(item) },
                                        Modifier.padding(start = 3.dp)
                                    )
                                }
                                // Only the newest item (index 0) shows recommendations. The
                                // recommend field is a JSON string. Null or empty gives an empty
                                // list, and a decode failure is caught by runCatching and also
                                // yields an empty list, so nothing is drawn.
                                if (showRecommend) {
                                    val recommendArray = if (item.recommend.isNullOrEmpty()) {
                                        emptyList<QuestionRecommend>()
                                    } else {
                                        kotlin.runCatching {
                                            ClientHolder.json.decodeFromString<List<QuestionRecommend>>(item.recommend)
                                        }.getOrDefault(emptyList())
                                    }
                                    if (recommendArray.isNotEmpty()) {
                                        ChatRecommend(Modifier, recommendArray, onRecommendClick = onRecommendClick)
                                    }
                                }
                            }
                        } else {
                            GeneratingStatusView(
                                list = listOf(
                                    stringResource(StringKeys.generatingTitle),
                                    stringResource(StringKeys.generatingHint),
                                    stringResource(StringKeys.generatingDesc)
                                ),
                                modifier = Modifier
                                    .padding(start = 39.dp)
                            )
                        }
                    }
                    // An answer that is locked and finished always gets the mask. One still
                    // printing gets it only once its measured content has reached the 320dp cap.
                    // For example, a printing locked answer at 200dp is unmasked, and at 320dp it
                    // is masked.
                    if (item.isLock && (!item.isPrinting || contentHeight >= 320.dp)) {
                        lockedContentMask(modifier = Modifier.align(Alignment.BottomCenter)) {
                            onUnlockClick.invoke(item)
                        }
                    }
                }
            }
        }
}

/**
 * curConversationId empty means a new conversation. conversationId is only compared with
 * "HomePage". currentResponseId is the fallback when the list has no entry for the id.
 * selectedSpecimenIdListProp seeds the selected specimen. onSubmitClick receives a newly created
 * conversation id. onSpecimenSelect receives the string returned by HomeViewModel.submitQuestion.
 */
@Composable
fun ConversationChatView(
    conversationId: String,
    curConversationId: String,
    currentResponseId: String,
    selectedSpecimenIdListProp: SpecimenItem? = null,
    onSubmitClick: (String) -> Unit,
    onSpecimenSelect: (String) -> Unit
) {
    val viewModel: AppViewModel = koinViewModel()
    val homeViewModel: HomeViewModel = koinViewModel()
    val globalNavBackStack: NavBackStack<NavKey> = koinInject()

    // Recommended questions and focus images feed the default area; recommendList is also searched
    // for a specimen's title question.
    val recommendList by viewModel.questions.collectAsState()
    val historyList by viewModel.focusImages.collectAsState()
    // The input text. It survives configuration changes, and is cleared on every send and on every
    // conversation switch.
    var savedInputText by rememberSaveable { mutableStateOf("") }
    // Re-fetched only when the conversation id changes. The list is a SnapshotStateList, so
    // messages added to it recompose the history and retrigger the size-keyed scroll effect.
    val messages = remember(curConversationId) { homeViewModel.getMessages(curConversationId) }
    val listState = rememberLazyListState()
    val clipboardProxy = LocalClipboardManager.current
    // This scope is cancelled when the view leaves composition. The GlobalScope launches below are
    // not, so a send or regenerate keeps running after the screen closes.
    val concurrentRenderJobScope = rememberCoroutineScope()
    val appLanguage = viewModel.currentLocale.collectAsState().value
    // The language code used as the map key for every localized text here: the current locale's
    // code, or the default locale's when none is set.
    val interactionTemplateCode = appLanguage?.languageCode ?: viewModel.defaultLocale.languageCode
    // The keyboard counts as shown whenever the IME bottom inset is above 0dp.
    val isKeyboardVisible = WindowInsets.ime.asPaddingValues().calculateBottomPadding() > 0.dp
    val inputFocusManager = LocalFocusManager.current
    val softKeyboard = LocalSoftwareKeyboardController.current
    // True until a question is sent, or until a conversation with messages is loaded.
    var isHomeState by remember { mutableStateOf(true) }
    // The last question text sent from this view. Regenerate passes it on.
    var inputTextContent by remember { mutableStateOf("") }
    val refreshState = rememberSwipeState()

    // The footer offset is menuOffset plus a bar height, which is menuWidth for the "HomePage" tag
    // and menuOffset otherwise, plus the navigation bar inset. For example, with menuOffset 10dp,
    // menuWidth 56dp and a 24dp navigation bar, the home footer sits 90dp up, and elsewhere 44dp.
    val barHeight = if (conversationId == "HomePage") homeViewModel.menuWidth else homeViewModel.menuOffset
    val layoutRootFoldedThresholdRaw: Dp = homeViewModel.menuOffset + barHeight
    val finalFooterDockOffsetPublic: Dp =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + layoutRootFoldedThresholdRaw
    // The footer offset is dropped once the keyboard is taller than it.
    val dynamicFooterDockPaddingPublic: WindowInsets = WindowInsets.ime.union(WindowInsets(bottom = finalFooterDockOffsetPublic))

    // True only while a new conversation's record is being inserted. It shows the loading overlay
    // and blocks sending through ChatInputBar's isLoading.
    val leadPortalShortTransitionSlot = remember { mutableStateOf(false) }
    // Whether the specimen picker dialog is shown.
    val displayAnchorRowProp = remember { mutableStateOf<Boolean>(false) }
    // Seeded once from the parameter; later parameter changes reach it only when it is null, in
    // the conversation effect.
    val specimenSelectedCoreProp = remember { mutableStateOf<SpecimenItem?>(selectedSpecimenIdListProp) }
    // The quoted question set by "modify". It is cleared on send, regenerate, specimen pick, and
    // when the input is emptied.
    val quotedText = remember { mutableStateOf<String?>(null) }
    val copiedHistory = remember { mutableStateOf<SimpleSpecimenChatHistory?>(null) }
    // The reward unlock of a locked answer: its chance and request ids, and whether it runs.
    val rewardChanceId = remember { mutableStateOf("") }
    val rewardRequestId = remember { mutableStateOf("") }
    val rewardOpened = remember { mutableStateOf(false) }
    val rewardRunning = remember { mutableStateOf(false) }
    // Passed with the reward flags and the specimen states to InterruptAdLimiter on each
    // conversation change.
    val interruptAdAllowed = remember { mutableStateOf(true) }
    val specimenText = remember { mutableStateOf<String?>(null) }

    // Holds viewModel.specimenList. It feeds both the picker and the microscope button's lookup by
    // specimenId.
    val questionsListState by viewModel.specimenList.collectAsState()
    // The picker's list begins with a header item built only from a name map. It is rebuilt only
    // when the specimen list changes.
    val defaultSpecimensWithHeader: List<SpecimenItem> = remember(questionsListState) {
        listOf(SpecimenItem(mapOf("zh" to "标本", "en-US" to "Specimen"))) + questionsListState
    }

    // Re-derived whenever state read inside isGenerating changes, and rebuilt for each
    // conversation id.
    val isResponding by remember(curConversationId) {
        derivedStateOf { homeViewModel.isGenerating(curConversationId) }
    }

    // Sends a question in the current conversation; a new conversation is recorded first and handed up.
    fun submitQuestion(question: String, languageCode: String, specimen: SpecimenItem?) {
        // The keyboard is hidden and focus cleared first, so the text field does not hold focus
        // while the list changes under it.
        softKeyboard?.hide()
        inputFocusManager.clearFocus()
        isHomeState = false
        savedInputText = ""
        inputTextContent = question
        // A specimen with sid 0 is treated as none, so the question is recorded as SELF with sid 0
        // and an empty name.
        val asked = specimen?.takeIf { it.sid != 0 }
        // Runs on Main, so the state writes inside happen on the main thread. The launch captures
        // curConversationId and currentResponseId as they were when this send started.
        GlobalScope.launch(Dispatchers.Main) {
            leadPortalShortTransitionSlot.value = curConversationId.isEmpty()
            // Only for an empty id: the record is inserted, and its new id is handed to
            // onSubmitClick before the question is submitted. The caller can therefore switch to
            // the new conversation while the answer is requested.
            val id = curConversationId.ifEmpty {
                homeViewModel.insertRecord(
                    question, "", if (asked == null) ItemKind.SELF else ItemKind.SPECIMEN, asked?.sid ?: 0,
                    asked?.localize(languageCode).orEmpty(),
                ).conversationId.also(onSubmitClick)
            }
            leadPortalShortTransitionSlot.value = false
            // Read from the list after the insert, so a conversation that was just created uses
            // its own responseId if it has one; otherwise the caller's responseId is used.
            val responseId = homeViewModel.conversationList.value.find { it.conversationId == id }?.responseId ?: currentResponseId
            onSpecimenSelect(homeViewModel.submitQuestion(viewModel, id, responseId, question, languageCode, asked))
        }
    }

    // On each conversation switch: load its messages, show the default area if there are none,
    // clear the input, run the ad limiter, and restore the initial specimen if none is selected.
    LaunchedEffect(curConversationId) {
        homeViewModel.loadMessages(curConversationId)
        isHomeState = homeViewModel.getMessages(curConversationId).isEmpty()
        savedInputText = ""
        InterruptAdLimiter(curConversationId, homeViewModel, viewModel, specimenText, specimenSelectedCoreProp, interruptAdAllowed, rewardOpened)
        if (specimenSelectedCoreProp.value == null) specimenSelectedCoreProp.value = selectedSpecimenIdListProp
    }

    // Keyed on the size, so only a change in the message count scrolls. Index 0 is the newest
    // message, at the bottom in reverse layout.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }

    // Logs once each time the keyboard appears, with the selected specimen's sid, or "" when none
    // is selected.
    LaunchedEffect(isKeyboardVisible) {
        if (isKeyboardVisible) {
            EventReporter.logUserAction("2", "5", specimenSelectedCoreProp.value?.sid?.toString().orEmpty())
        }
    }

    LaunchedEffect(listState, curConversationId, messages) {
        // Emits whenever the last visible index changes. When the oldest message (top of the
        // reversed list) becomes visible, StartupSuspendAction is launched in the composition
        // scope. The collection restarts when the list state, the id or the message list instance
        // changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { index ->
            if (index != null && index == messages.lastIndex) {
                concurrentRenderJobScope.launch(block = StartupSuspendAction(0, homeViewModel, curConversationId))
            }
        }
    }

    // A specimen's conversation opened from the knowledge square asks its title question first.
    LaunchedEffect(Unit) {
        // Runs once. The title question is the specimen's question with the highest score, looked
        // up by qid in recommendList as it is at that moment. If the list is still empty or has no
        // such question, the specimen's localized name plus the titleKey string is asked instead.
        // For example, scores 3 and 7 pick the question scoring 7.
        val specimen = selectedSpecimenIdListProp
        if (curConversationId.isEmpty() && specimen != null && specimen.sid > 0) {
            val titleQuestion = specimen.qs.maxByOrNull { it.score }?.questionId.orEmpty()
            val title = recommendList.find { it.qid == titleQuestion }?.localize(interactionTemplateCode)
                ?: (specimen.localize(interactionTemplateCode) + getString(StringKeys.titleKey))
            submitQuestion(title, interactionTemplateCode, specimen)
        }
    }

    // imePadding lifts the whole view above the keyboard. The pointer handler is keyed on Unit, so
    // it is installed once.
    Box(
        modifier = Modifier
            .imePadding()
            .fillMaxSize()
            .pointerInput(Unit, TapToDismissHandler(softKeyboard, inputFocusManager, 0))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Both conditions are needed, so a new conversation with no messages shows the default
            // area.
            if (messages.isNotEmpty() && curConversationId.isNotEmpty()) {
                ChatHistoryArea(
                    messages,
                    listState,
                    Modifier.weight(1f).padding(horizontal = 15.dp),
                    { message ->
                        val specimen = questionsListState.find { it.sid == message.specimenId } ?: specimenSelectedCoreProp.value
                        if (specimen != null) globalNavBackStack.add(SpecimenObservationNavKey(specimen))
                    },
                    LockItemClickHandler(
                        softKeyboard, inputFocusManager, rewardRunning, homeViewModel, rewardChanceId,
                        concurrentRenderJobScope, viewModel, rewardOpened, rewardRequestId,
                    ),
                    { question ->
                        submitQuestion(question, interactionTemplateCode, specimenSelectedCoreProp.value)
                    },
                    { message ->
                        quotedText.value = message.questionDesc
                        savedInputText = message.questionDesc.orEmpty()
                    },
                    { message -> copyHistory(clipboardProxy, concurrentRenderJobScope, copiedHistory, message) },
                    { message ->
                        if (!isResponding) {
                            GlobalScope.launch(Dispatchers.Main) {
                                quotedText.value = null
                                homeViewModel.regenerate(viewModel, message, inputTextContent)
                            }
                        }
                    },
                    { message ->
                        clipboardProxy.setText(AnnotatedString(message.answer.orEmpty()))
                    }
                )
            } else {
                Box(modifier = Modifier.weight(1f)) {
                    ChatList(
                        null,
                        refreshState,
                        // the pull ends when the lists' own reload has come back: the questions' failed (2) or done
                        { refreshState.endWhenBack(GlobalScope.launch(Dispatchers.IO) { viewModel.refresh(false) }) { viewModel.loadStatus.value == 2 } },
                        { },
                        { CustomRefreshHeader(refreshState.refreshState.value) },
                        { },
                    ) {
                        Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                        // Both callbacks ask without a specimen. A focus item's question uses the
                        // app language, falling back to "en-US" and then to "".
                        DefaultDisplayArea(
                            interactionTemplateCode,
                            isKeyboardVisible,
                            recommendList,
                            historyList,
                            { question, _ -> submitQuestion(question.localize(interactionTemplateCode), interactionTemplateCode, null) },
                            { focus ->
                                submitQuestion(focus.questionMap[interactionTemplateCode] ?: focus.questionMap["en-US"].orEmpty(), interactionTemplateCode, null)
                            },
                            Modifier,
                        )
                        }
                    }
                }
            }

            ChatInputBar(
                isResponding,
                savedInputText,
                isHomeState,
                leadPortalShortTransitionSlot.value,
                interactionTemplateCode,
                displayAnchorRowProp.value,
                specimenSelectedCoreProp.value,
                { displayAnchorRowProp.value = true },
                { text ->
                    submitQuestion(text, interactionTemplateCode, specimenSelectedCoreProp.value)
                    // The quote is cleared after handing the text to submitQuestion, which has
                    // already cleared the input.
                    quotedText.value = null
                },
                { text ->
                    savedInputText = text
                    // Emptying the input also drops a quoted question.
                    if (text.isEmpty()) {
                        quotedText.value = null
                    }
                },
                Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .windowInsetsPadding(dynamicFooterDockPaddingPublic)
                    .fillMaxWidth()
            )
        }

        // Drawn after the Column, so it sits over the list and the input while a new conversation
        // is being created.
        if (leadPortalShortTransitionSlot.value) {
            LoadingView(Modifier.align(Alignment.Center), stringResource(Res.string.loading))
        }

        if (displayAnchorRowProp.value) {
            // Picking a specimen replaces the selected one, drops the quote and closes the dialog;
            // dismissing only closes it.
            SpecimenSelectionDialog(
                interactionTemplateCode,
                defaultSpecimensWithHeader,
                { displayAnchorRowProp.value = false },
                { specimen ->
                    specimenSelectedCoreProp.value = specimen
                    quotedText.value = null
                    displayAnchorRowProp.value = false
                }
            )
        }
    }
}

/** The two actions under an answer (re-ask, copy) and of the question's long-press popup (modify, copy). */
@Composable
fun ChatItemMenu(index: Int, onFirst: () -> Unit, onSecond: () -> Unit, modifier: Modifier) {
    // The labels are always the re-ask and copy strings, whatever the caller's actions are. The
    // key for misClickOrClickable joins the item index with the label resource.
    Row(modifier = modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        listOf(
            Triple(Res.drawable.ic_purple_reask, Res.string.reask, onFirst),
            Triple(Res.drawable.ic_purple_copy, Res.string.copy, onSecond),
        ).forEach { (icon, label, action) ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.misClickOrClickable("HomePage", "chat_menu_${index}_$label", onClick = action),
            ) {
                Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(14.dp))
                Text(text = stringResource(label), color = Color(0xFF6375F4), fontSize = 12.sp, modifier = Modifier.padding(start = 4.dp))
            }
        }
    }
}

/** The questions recommended after an answer; a tap asks one. */
@Composable
fun ChatRecommend(modifier: Modifier, items: List<QuestionRecommend>, onRecommendClick: (String) -> Unit) {
    // The icon depends on whether novelId is set. The row shows the title when it is non-empty and
    // the content otherwise, but a tap always sends the content.
    Column(modifier = modifier.padding(top = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEachIndexed { index, item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .misClickOrClickable("HomePage", "recommend_$index", onClick = { onRecommendClick(item.content) })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Image(
                    painter = painterResource(if (item.novelId != null) Res.drawable.ic_novel_recommend else Res.drawable.ic_sparkle_recommend),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Text(
                    text = item.title?.takeIf { it.isNotEmpty() } ?: item.content,
                    color = Color.Black,
                    fontSize = 13.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 6.dp),
                )
            }
        }
    }
}

/** Covers the rest of a locked answer; its button unlocks it with a reward ad. */
@Composable
fun lockedContentMask(modifier: Modifier, onClick: () -> Unit) {
    // The mask image is stretched to the full width and at least 120dp tall. The caller aligns
    // this Box to the bottom of the answer, so the button sits over the end of the answer.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        Image(
            painter = painterResource(Res.drawable.chat_lock_mask),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
            contentScale = ContentScale.FillBounds,
        )
        Text(
            text = stringResource(Res.string.unclock_desc),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .background(Color(0xFF6375F4), RoundedCornerShape(20.dp))
                .misClickOrClickable("HomePage", "unlock", onClick = onClick)
                .padding(horizontal = 24.dp, vertical = 8.dp),
        )
    }
}

/**
 * The question input: the specimen the question is about (a tap opens the picker), the text and the send button.
 * A blank text is not sent, nor anything while an answer is streaming.
 */
@Composable
fun ChatInputBar(
    isResponding: Boolean,
    text: String,
    isHomeState: Boolean,
    isLoading: Boolean,
    language: String,
    isPickerShown: Boolean,
    specimen: SpecimenItem?,
    onPickSpecimen: () -> Unit,
    onSend: (String) -> Unit,
    onTextChange: (String) -> Unit,
    modifier: Modifier,
) {
    // The same check guards the keyboard's Send action and the button, and both send trimmed text.
    // For example, "  hi " sends "hi", while "   " cannot be sent at all.
    val canSend = !isResponding && !isLoading && text.isNotBlank()
    Column(modifier = modifier.padding(bottom = 8.dp)) {
        // A null specimen or one with sid 0 shows the picker's placeholder. The label turns
        // accent-coloured while the picker is open.
        Text(
            text = specimen?.takeIf { it.sid != 0 }?.localize(language) ?: stringResource(Res.string.specimen_selection),
            color = if (isPickerShown) Color(0xFF6375F4) else Color.Black,
            fontSize = 12.sp,
            modifier = Modifier
                .padding(bottom = 6.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .noRippleClickable(onPickSpecimen)
                .padding(horizontal = 12.dp, vertical = 4.dp),
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(start = 16.dp, end = 6.dp, top = 6.dp, bottom = 6.dp),
        ) {
            // The field holds no text of its own: the value comes from the caller, and every edit
            // goes back through onTextChange.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                textStyle = TextStyle(color = Color.Black, fontSize = 14.sp),
                maxLines = 4,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { if (canSend) onSend(text.trim()) }),
                modifier = Modifier.weight(1f),
                decorationBox = { field ->
                    if (text.isEmpty()) {
                        // The placeholder is drawn only while the text is empty. It reads
                        // differently while an answer is being generated.
                        Text(
                            text = stringResource(if (isResponding) Res.string.answering_text else Res.string.home_input_specimen_request_text),
                            color = Color(0xFFC0C0C0),
                            fontSize = 14.sp,
                        )
                    }
                    field()
                },
            )
            // Dimmed to 40% when sending is blocked, and its click is then ignored.
            Image(
                painter = painterResource(Res.drawable.ic_bt_send),
                contentDescription = "send",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(32.dp)
                    .alpha(if (canSend) 1f else 0.4f)
                    .noRippleClickable { if (canSend) onSend(text.trim()) },
            )
        }
    }
}

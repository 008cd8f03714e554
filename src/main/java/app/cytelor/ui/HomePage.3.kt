package app.cytelor.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.specimen.chat.SimpleSpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import components.ConfirmDialog
import components.LoadingOverlay
import components.RefreshHeader
import components.RefreshLayout
import components.SpecimenPickerDialog
import components.rememberRefreshState
import kotlinx.coroutines.launch
import model.QuestionItem
import model.SpecimenItem
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import platform.supportsImeInsets
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.loading
import util.generateSessionId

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

    val recommendList by viewModel.recommendList.collectAsState()
    val historyList by viewModel.historyList.collectAsState()
    val homeConfig by viewModel.homeConfig.collectAsState()
    val refreshCount by viewModel.refreshCount.collectAsState()
    var savedInputText by rememberSaveable { mutableStateOf("") }
    val messages = remember(curConversationId) { homeViewModel.getMessages(curConversationId) }
    val listState = rememberLazyListState()
    val clipboardProxy = LocalClipboardManager.current
    val concurrentRenderJobScope = rememberCoroutineScope()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val actionRowAnchorDisplayState = remember { mutableStateOf(false) }
    val appLanguage = viewModel.currentLocale.collectAsState().value
    val interactionTemplateCode = appLanguage?.languageCode ?: viewModel.defaultLocale.languageCode
    val isKeyboardVisible = WindowInsets.ime.asPaddingValues().calculateBottomPadding() > 0.dp
    val inputFocusManager = LocalFocusManager.current
    val softKeyboard = LocalSoftwareKeyboardController.current
    var isHomeState by remember { mutableStateOf(true) }
    var inputTextContent by remember { mutableStateOf("") }
    var editableRationalePrompt by remember { mutableStateOf("") }
    val refreshState = rememberRefreshState()

    val barHeight = if (conversationId == "HomePage") homeViewModel.homeBottomBarHeight else homeViewModel.inputBarHeight
    val layoutRootFoldedThresholdRaw: Dp = (homeViewModel.inputBarHeight + barHeight).dp
    val finalFooterDockOffsetPublic: Dp =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + layoutRootFoldedThresholdRaw

    val dynamicFooterDockPaddingPublic: WindowInsets = if (supportsImeInsets()) {
        WindowInsets.ime.union(WindowInsets(bottom = finalFooterDockOffsetPublic))
    } else {
        // The footer offset is dropped once the keyboard is taller than it.
        val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
        val density = LocalDensity.current
        if (imeBottom > with(density) { finalFooterDockOffsetPublic.roundToPx() }) {
            WindowInsets(bottom = 0.dp)
        } else {
            WindowInsets(bottom = finalFooterDockOffsetPublic)
        }
    }

    val sessionId = remember { generateSessionId() }
    val leadPortalShortTransitionSlot = remember { mutableStateOf(false) }
    val disclosureFirstLongFormPublicKey = remember { mutableStateOf<SimpleSpecimenChatHistory?>(null) }
    val displayAnchorRowProp = remember { mutableStateOf<Boolean>(false) }
    val specimenSelectedCoreProp = remember { mutableStateOf<SpecimenItem?>(selectedSpecimenIdListProp) }
    val quotedText = remember { mutableStateOf<String?>(null) }

    val questionsListState by viewModel.questions.collectAsState()
    val defaultSpecimensWithHeader: List<SpecimenItem> = remember(questionsListState) {
        questionsListState + listOf(SpecimenItem(mapOf("zh" to "标本", "en-US" to "Specimen")))
    }

    val chatMsgDeletionTrackerState = remember { mutableStateOf<QuestionItem?>(null) }

    val isResponding by remember(curConversationId) {
        derivedStateOf { homeViewModel.isGenerating(curConversationId) }
    }

    // Sends a question in the current conversation.
    fun submitQuestion(question: String, languageCode: String, specimen: SpecimenItem?) {
        if (!isLoggedIn) {
            actionRowAnchorDisplayState.value = true
            return
        }
        softKeyboard?.hide()
        inputFocusManager.clearFocus()
        isHomeState = false
        savedInputText = ""
        inputTextContent = question
        concurrentRenderJobScope.launch {
            leadPortalShortTransitionSlot.value = true
            editableRationalePrompt = homeViewModel.submitQuestion(
                viewModel, curConversationId, currentResponseId, question, languageCode, specimen
            )
            leadPortalShortTransitionSlot.value = false
            onSubmitClick(curConversationId)
            onSpecimenSelect(editableRationalePrompt)
        }
    }

    LaunchedEffect(refreshCount) {
        refreshState.finishRefresh(refreshCount)
    }

    LaunchedEffect(curConversationId) {
        homeViewModel.loadConversation(curConversationId, viewModel, isLoggedIn)
        isHomeState = homeViewModel.getMessages(curConversationId).isEmpty()
        savedInputText = ""
        specimenSelectedCoreProp.value = homeViewModel.specimenOf(curConversationId)
    }

    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) {
            listState.animateScrollToItem(messages.lastIndex)
        }
    }

    LaunchedEffect(isKeyboardVisible) {
        if (isKeyboardVisible && selectedSpecimenIdListProp != null && isLoggedIn) {
            homeViewModel.applySpecimen(selectedSpecimenIdListProp)
        }
    }

    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            if (index == 0 && messages.isNotEmpty()) {
                concurrentRenderJobScope.launch { homeViewModel.clearConversation(curConversationId) }
            }
        }
    }

    LaunchedEffect(Unit) {
        val pendingQuestion = homeViewModel.takePendingQuestion(curConversationId)
        if (pendingQuestion != null) {
            submitQuestion(
                pendingQuestion,
                interactionTemplateCode,
                specimenSelectedCoreProp.value ?: selectedSpecimenIdListProp
            )
        }
    }

    LaunchedEffect(disclosureFirstLongFormPublicKey.value) {
        val history = disclosureFirstLongFormPublicKey.value ?: return@LaunchedEffect
        disclosureFirstLongFormPublicKey.value = null
        submitQuestion(history.question, history.languageCode, history.specimen)
    }

    LaunchedEffect(chatMsgDeletionTrackerState.value) {
        val question = chatMsgDeletionTrackerState.value ?: return@LaunchedEffect
        chatMsgDeletionTrackerState.value = null
        submitQuestion(question.text, interactionTemplateCode, null)
    }

    Box(
        modifier = Modifier
            .imePadding()
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    softKeyboard?.hide()
                    inputFocusManager.clearFocus()
                })
            }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            if (messages.isNotEmpty() && curConversationId.isNotEmpty()) {
                ConversationMessageList(
                    messages,
                    listState,
                    Modifier.weight(1f).padding(horizontal = 15.dp),
                    { message ->
                        homeViewModel.openMessage(viewModel, message, selectedSpecimenIdListProp, globalNavBackStack)
                    },
                    { message ->
                        softKeyboard?.hide()
                        inputFocusManager.clearFocus()
                        isHomeState = false
                        concurrentRenderJobScope.launch {
                            leadPortalShortTransitionSlot.value = true
                            editableRationalePrompt = homeViewModel.regenerate(viewModel, message, inputTextContent)
                            leadPortalShortTransitionSlot.value = false
                        }
                    },
                    { question ->
                        submitQuestion(question, interactionTemplateCode, specimenSelectedCoreProp.value)
                        homeViewModel.recordQuestion(conversationId, sessionId)
                    },
                    { text ->
                        quotedText.value = text
                        savedInputText = ""
                    },
                    { text ->
                        clipboardProxy.setText(AnnotatedString(text))
                        concurrentRenderJobScope.launch { quotedText.value = null }
                    },
                    { history ->
                        if (!isResponding) {
                            concurrentRenderJobScope.launch {
                                quotedText.value = null
                                disclosureFirstLongFormPublicKey.value = history
                            }
                        }
                    },
                    { text ->
                        concurrentRenderJobScope.launch { clipboardProxy.setText(AnnotatedString(text)) }
                    }
                )
            } else {
                Box(modifier = Modifier.weight(1f)) {
                    val isEmpty = recommendList.isEmpty() && historyList.isEmpty()
                    RefreshLayout(
                        null,
                        refreshState,
                        { viewModel.refreshHome() },
                        { },
                        { RefreshHeader(refreshState) },
                        { },
                        {
                            HomeQuestionPanel(
                                isEmpty,
                                viewModel,
                                homeConfig,
                                interactionTemplateCode,
                                isKeyboardVisible,
                                recommendList,
                                historyList,
                                onQuestionClick = { question ->
                                    submitQuestion(question, interactionTemplateCode, null)
                                }
                            )
                        }
                    )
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
                    quotedText.value = null
                },
                { text ->
                    savedInputText = text
                    if (text.isEmpty()) {
                        quotedText.value = null
                    }
                },
                { question: QuestionItem ->
                    chatMsgDeletionTrackerState.value = question
                    onSubmitClick(question.text)
                    onSpecimenSelect(question.text)
                },
                Modifier
                    .padding(start = 10.dp, end = 10.dp)
                    .windowInsetsPadding(dynamicFooterDockPaddingPublic)
                    .fillMaxWidth()
            )
        }

        if (actionRowAnchorDisplayState.value) {
            ConfirmDialog(
                null,
                {
                    actionRowAnchorDisplayState.value = false
                    concurrentRenderJobScope.launch { viewModel.login() }
                },
                {
                    actionRowAnchorDisplayState.value = false
                    concurrentRenderJobScope.launch { viewModel.refreshLoginState() }
                }
            )
        }

        if (leadPortalShortTransitionSlot.value) {
            LoadingOverlay(Modifier.align(Alignment.Center), stringResource(Res.string.loading), 0L)
        }

        if (displayAnchorRowProp.value) {
            SpecimenPickerDialog(
                interactionTemplateCode,
                defaultSpecimensWithHeader,
                { displayAnchorRowProp.value = false },
                { specimen ->
                    specimenSelectedCoreProp.value = specimen
                    quotedText.value = null
                    displayAnchorRowProp.value = false
                    concurrentRenderJobScope.launch { homeViewModel.updateSpecimen(curConversationId, specimen) }
                }
            )
        }
    }
}

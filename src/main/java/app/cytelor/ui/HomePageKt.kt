package app.cytelor.ui

import app.admanager.AdCache
import app.activation.EventReporter
import app.activation.misClickOrClickable
import app.resource.IconCatalog
import app.specimen.chat.SimpleSpecimenChatHistory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import model.FocusItem
import model.QuestionItem
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.home_default_display_welcome_text
import org.jetbrains.compose.resources.painterResource
import java.util.UUID
import app.home.model.ItemKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

fun submitQuestion(
    coroutineScope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    searchText: MutableState<String>,
    safeText: String,
    homeViewModel: HomeViewModel,
    onNavigateToLLMChat: (String) -> Unit,
    language: String,
    publicToken: MutableState<String>,
    expertId: MutableState<String>,
    chatviewModel: AppViewModel,
    userPublicToken: MutableState<String>,
    sessionIdGlobal: MutableState<String>,
    onSubmitResult: (String) -> Unit,
    typeTxture: String,
    itemType: Int,
    sessionId: String,
    from: ItemKind,
    expertIndex: Int?,
    distinctId: String,
    platform: String,
    entrySource: Int
) {
    // The field is emptied at once, before any submission work runs; the question text that is
    // sent is typeTxture, so clearing the field does not change what gets submitted.
    val searchTextValue =""
    searchText.value = searchTextValue

    // 调用ViewModel方法进行提交: a new conversation ([safeText] empty) is recorded first and handed on
    coroutineScope.launch(Dispatchers.Main) {
        // A specimen is chosen only when its sid equals entrySource and is non-zero, so an
        // entrySource of 0 always leaves specimen null. It is also null when no entry in
        // specimenList matches.
        val specimen = chatviewModel.specimenList.value.find { it.sid == entrySource && it.sid != 0 }
        // safeText serves as an existing conversation id. When it is non-empty, it is reused as is
        // and onNavigateToLLMChat is not called. When it is empty, insertRecord runs first, and
        // its conversationId is both passed to onNavigateToLLMChat and used for the submission
        // below.
        val conversationId = safeText.ifEmpty {
            homeViewModel.insertRecord(typeTxture, distinctId, from, entrySource, platform).conversationId.also(onNavigateToLLMChat)
        }
        // The language code sent is the current locale's code when currentLocale holds a value,
        // and the default locale's code otherwise. Whatever submitQuestion returns is handed
        // unchanged to onSubmitResult.
        onSubmitResult(homeViewModel.submitQuestion(
            chatviewModel, conversationId, language, typeTxture,
            chatviewModel.currentLocale.value?.languageCode ?: chatviewModel.defaultLocale.languageCode, specimen
        ))
    }
    // These two calls run right after launch returns and do not wait for the launched insert and
    // submit, so the keyboard and focus are dismissed even if the submission is still pending.
    keyboardController?.hide()
    focusManager.clearFocus()
}

// 检查是否可以继续操作
fun canProceed(
    coroutineScope: CoroutineScope,
    isNervesplit: State<Boolean>,
    showMissingPresentist: MutableState<Boolean>,
    isPatnecli: MutableState<Boolean>
): Boolean {
    // The order of the checks matters: only the first failure raises showMissingPresentist. When
    // isNervesplit is true but isPatnecli is false, the result is false and no flag is changed.
    // The result is true only when both values are true.
    if(!isNervesplit.value) {
        showMissingPresentist.value = true
        return false
    }
    if(!isPatnecli.value) {
        // 广告SDK尚未就绪
        return false
    }

    return true
}

fun claimReward(
    chanceId:  MutableState<String>,
    openReward: MutableState<Boolean>,
    grantTime: MutableState<String>,
    isPatnecli: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    flexibleMyFlower: AppViewModel,
    homeViewModel: HomeViewModel,
    type: SimpleSpecimenChatHistory,
    isMyFlowerAnimation: Boolean
) {
    // Each call starts with a fresh 32-character hex id, a UUID with its four hyphens removed.
    // This id goes to every order event for this attempt and to the reward coroutine.
    chanceId.value = UUID.randomUUID().toString().replace("-", "")

    // When a cached ad is already valid, the event is logged with "1" and openReward is set to
    // false. The reward coroutine is then started and the function returns early, so no load is
    // requested and grantTime keeps its previous value.
    if (AdCache.hasAdValid("10000why_reward")){
        EventReporter.logOrderEvent("0", "", "", chanceId.value, "1", "")
        logD("HomePage") { "has adValid" }
        openReward.value = false
        // 展示激励视频：看完即解锁
        coroutineScope.launch(Dispatchers.Main) {
            RewardAdCoroutine(flexibleMyFlower, homeViewModel, chanceId, grantTime, coroutineScope, isMyFlowerAnimation, type, isPatnecli)
        }
        return
    }
    // 没有可用广告：生成请求id并加载激励视频
    grantTime.value = UUID.randomUUID().toString().replace("-", "")
    // On the load path, grantTime is first set to a new hex id and logged with "0". That id then
    // serves as the request id for the load below.
    EventReporter.logOrderEvent("0", "", "", chanceId.value, "0", grantTime.value)
    // The ids are read into locals before load is called, so the request carries the values from
    // this moment even if the states are overwritten while the load is in flight.
    val chanceIdValue = chanceId.value
    val requestIdValue = grantTime.value
    AdCache.load(
        "10000why_reward",
        10,
        1,
        chanceIdValue,
        requestIdValue,
        {
            // On a successful load, openReward is set to true before the reward coroutine is
            // launched on the main dispatcher with the same states it would get on the cached
            // path.
            openReward.value = true
            coroutineScope.launch(Dispatchers.Main) {
                RewardAdCoroutine(flexibleMyFlower, homeViewModel, chanceId, grantTime, coroutineScope, isMyFlowerAnimation, type, isPatnecli)
            }
        },
        { _, _ ->
            chanceId.value = ""
            // On a failed load, both ids are cleared, openReward becomes false, and isPatnecli is
            // set to false. After that, canProceed returns false until isPatnecli is set true
            // again.
            grantTime.value = ""
            openReward.value = false
            isPatnecli.value = false
        }
    )
}

@Composable
fun DefaultDisplayArea(
    language: String,
    shouldDelayExecution: Boolean,
    defaultDisplayQuestion: List<QuestionItem>,
    defaultDisplayFocusImg: List<FocusItem>,
    onQuestionItemClick: (QuestionItem, Int) -> Unit,
    onBannerItemClick: (FocusItem) -> Unit,
    modifier: Modifier
) {
    // shuflqdata caps how many questions the display area shows.
    val shuflqdata = 3
    //3 ==最大展示三道的意思
    val displayedQuestions = remember(defaultDisplayQuestion) {
        // With more than three questions, random indices are drawn until three distinct items are
        // collected. For example, with five questions, draws of 4, 1, 4, 0 yield items 4, 1 and 0.
        // With three or fewer, the whole list is shown in its order. Because the result is
        // remembered per list, recompositions keep the same picks until a new list arrives.
        val ramdata = if (defaultDisplayQuestion.size > shuflqdata) {
            val selected = mutableListOf<QuestionItem>()

            // 从原始列表中随机选择三个不重复的数据项
            while (selected.size < shuflqdata) {
                val randomIndex = defaultDisplayQuestion.indices.random()
                val item = defaultDisplayQuestion[randomIndex]
                // 确保不会选到重复的数据项
                if (!selected.contains(item)) {
                    selected.add(item)
                }
            }
            selected
        }else{
            defaultDisplayQuestion
        }
        ramdata
    }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // This holds the question last tapped in a HotQuestionCard; each card writes it before calling
    // onItemClick.
    val selectedQuestion = remember { mutableStateOf<QuestionItem?>(null) }
    // Keyed on Unit, this logs only once while the area stays in composition, so later changes to
    // the lists are not logged.
    LaunchedEffect(Unit) {
        logD("HomePage") { "default display: ${displayedQuestions.size} questions, ${defaultDisplayFocusImg.size} banners" }
    }
    // This id is created once per composition of the area and prefixes every exposure key, so keys
    // from an earlier entry into composition never match keys from this one.
    val exposureSessionId = remember { UUID.randomUUID().toString() }

    // 问题列表曝光记录
    val questionExposed = remember { mutableStateOf(HashMap<String, Boolean>()) }
    val visibleQuestions = remember { mutableStateOf(emptyList<Int>()) }
    // A new tracker, with an empty seen set, is created whenever displayedQuestions changes.
    // Indices shown before the change are then reported again.
    val questionExposureTracker = remember(displayedQuestions) {
        ExposureTracker(coroutineScope) { index: Int ->
            val key = "$exposureSessionId-$index"
            // The map is replaced with a copy rather than changed in place, because assigning a
            // new value to the state is what lets Compose see the change; a key already marked
            // true is left alone.
            if (index in displayedQuestions.indices && questionExposed.value[key] != true) {
                questionExposed.value = HashMap(questionExposed.value).apply { put(key, true) }
            }
        }
    }
    // This effect is keyed on visibleQuestions.value, which its own collector writes. Each change
    // in the visible indices therefore cancels it and starts a new snapshotFlow that begins from
    // the current layout.
    LaunchedEffect(listState, visibleQuestions.value) {
        // 监听列表可见项并上报曝光
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indices ->
                visibleQuestions.value = indices
                // Only indices inside displayedQuestions are passed on, and the tracker forwards
                // each index at most once per tracker instance.
                questionExposureTracker.track(indices.filter { it in displayedQuestions.indices })
            }
    }

    // 焦点图曝光记录
    val bannerExposed = remember { mutableStateOf(HashMap<String, Boolean>()) }
    // bannerPage mirrors the pager's current page; the pager's collector writes it, and the
    // exposure effect below reads it.
    val bannerPage = remember { mutableStateOf(0) }
    val visibleBanners = remember { mutableStateOf(emptyList<Int>()) }
    val bannerExposureTracker = remember(defaultDisplayFocusImg) {
        ExposureTracker(coroutineScope) { index: Int ->
            val key = "$exposureSessionId-$index"
            if (index in defaultDisplayFocusImg.indices && bannerExposed.value[key] != true) {
                bannerExposed.value = HashMap(bannerExposed.value).apply { put(key, true) }
            }
        }
    }
    // Only the current page counts as a visible banner. For example, with four banners on page 2,
    // indices is [2] and index 2 is reported on its first visit only. A page outside the list
    // gives an empty list.
    LaunchedEffect(bannerPage.value, visibleBanners.value) {
        val indices = listOf(bannerPage.value).filter { it in defaultDisplayFocusImg.indices }
        if (indices != visibleBanners.value) {
            visibleBanners.value = indices
        }
        bannerExposureTracker.track(indices)
    }

    // The Box stacks its two columns. The second column, padded 82dp down, draws the question list
    // and the banners over the welcome text and background image.
    Box(
        modifier = modifier
            .padding(top = 100.dp)
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 标题部分
            Text(
                text = stringResource(Res.string.home_default_display_welcome_text),
                color = Color.Black,
                fontSize = 25.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            // 图片内容
            Image(
                painter = painterResource(IconCatalog.bgProject.value),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .aspectRatio(3.288f), // 确保图像占据一整行
                contentScale = ContentScale.FillBounds // 确保图像充满 Box
            )
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 82.dp, end = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Capping the height at 500dp keeps the list from taking the whole screen; longer
            // content scrolls inside it.
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = 500.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The index is part of the key so that two questions with the same qid still get
                // distinct keys.
                itemsIndexed(
                    items = displayedQuestions,
                    key = { index, item -> "problem_${item.qid}_$index" }
                ) { index, question ->
                    HotQuestionCard(
                        question = question,
                        language = language,
                        onItemClick = onQuestionItemClick,
                        index = index,
                        isVisible = index in visibleQuestions.value,
                        selectedQuestion = selectedQuestion,
                        exposedQuestions = questionExposed.value
                    )
                }
            }

            // The banners fade in over 300ms and vanish at once while shouldDelayExecution is
            // true. The pager state is remembered inside this content, so hiding and showing the
            // banners again starts from page 0.
            AnimatedVisibility(
                visible = !shouldDelayExecution,
                enter = fadeIn(animationSpec = tween(durationMillis = 300)),
                exit = fadeOut(animationSpec = tween(durationMillis = 0))
            ) {
                // The page count is read from the list on each call, so a change in the number of
                // banners changes the number of pages.
                val pager = rememberPagerState(pageCount = { defaultDisplayFocusImg.size })
                // This forwards every current-page change to bannerPage, which restarts the banner
                // exposure effect above.
                LaunchedEffect(pager) {
                    snapshotFlow { pager.currentPage }.collect { bannerPage.value = it }
                }
                HorizontalPager(
                    state = pager,
                    contentPadding = PaddingValues(horizontal = 30.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16 / 9f)
                        .padding(top = 12.dp)
                ) { pageIndex ->
                    val item = defaultDisplayFocusImg[pageIndex]
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp)
                    ) {
                        // Each banner image is clipped to rounded corners and, when tapped, hands
                        // its FocusItem to onBannerItemClick.
                        NetworkImage(
                            item.picture,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                                .padding(5.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .clickable {
                                    onBannerItemClick(item)
                                },
                            placeholder = null,
                            contentScale = ContentScale.FillBounds,
                            colorFilter = null
                        )
                    }
                }
            }
        }
    }
}

// ---- Lambda bodies of the main/home screen, moved here from the merged dispatchers under androidx/ (left out of
// ---- the build, see README "### ui"). Each names the case it came from; the pages of the main screen call them.

/** A question picked from the panel: both inputs are cleared and it becomes the selection (foundation/o.kt 15). */
fun selectQuestion(onTextChange: (String) -> Unit, onOtherTextChange: (String) -> Unit, selectedState: MutableState<QuestionItem?>, question: QuestionItem) {
    // Both text inputs are cleared before the selection is set, so the chosen question replaces
    // any typed text.
    onTextChange("")
    onOtherTextChange("")
    selectedState.value = question
}

/** Copy from the chat item menu (foundation/o.kt 16). */
fun copyHistory(clipboard: androidx.compose.ui.platform.ClipboardManager, scope: CoroutineScope, historyState: MutableState<SimpleSpecimenChatHistory?>, history: SimpleSpecimenChatHistory) {
    // The item is recorded as the current history before copying. A null questionDesc puts an
    // empty string on the clipboard.
    historyState.value = history
    clipboard.setText(androidx.compose.ui.text.AnnotatedString(history.questionDesc.orEmpty()))
}

/** Opens the history drawer (LazyDispatchFunction0 16). */
fun openDrawer(scope: CoroutineScope, state: MutableState<Boolean>, drawerState: androidx.compose.material3.DrawerState) {
    // The flag is set synchronously, while the drawer's suspending open runs in scope, so
    // observers see true before the drawer finishes opening.
    state.value = true
    scope.launch { drawerState.open() }
}

/** Index of the banner behind the pager's page: the first page maps to the last index, the last to 0 (LazyDispatchFunction0 21). */
fun bannerIndex(state: androidx.compose.foundation.pager.PagerState, list: List<*>, pages: State<List<Any>>): Int =
    if (state.currentPage == 0) list.size - 1 else if (state.currentPage == pages.value.size - 1) 0 else state.currentPage - 1

/** Tracks whether the owner is between ON_START and ON_STOP (navigation/internal/LifecycleEventDispatcher 2). */
fun startedObserver(started: MutableState<Boolean>) = androidx.lifecycle.LifecycleEventObserver { _, event ->
    when (event) {
        // Events other than ON_START and ON_STOP leave the flag untouched; until the first
        // ON_START, it keeps whatever value the caller stored in it.
        androidx.lifecycle.Lifecycle.Event.ON_START -> started.value = true
        androidx.lifecycle.Lifecycle.Event.ON_STOP -> started.value = false
        else -> {}
    }
}

/** Hands each index that comes into view to [onExposed], once a list. */
class ExposureTracker(private val scope: CoroutineScope, private val onExposed: (Int) -> Unit) {
    /**
     * HashSet.add returns true only the first time an index is added, so the filter keeps only
     * unseen indices. For example, track([0, 1]) followed by track([1, 2]) reports 0 and 1, then
     * only 2.
     */
    private val seen = HashSet<Int>()

    fun track(indices: List<Int>) {
        indices.filter { seen.add(it) }.forEach(onExposed)
    }
}

/** A hot question of the default display area; a tap asks it. */
@Composable
fun HotQuestionCard(
    question: QuestionItem,
    language: String,
    onItemClick: (QuestionItem, Int) -> Unit,
    index: Int,
    isVisible: Boolean,
    selectedQuestion: MutableState<QuestionItem?>,
    exposedQuestions: Map<String, Boolean>,
) {
    // A tap stores the question in selectedQuestion before calling onItemClick, so the caller
    // already sees the new selection inside the callback.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .misClickOrClickable("HomePage", "hot_question_$index", onClick = {
                selectedQuestion.value = question
                onItemClick(question, index)
            })
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        // The 16dp icon sits before the text, which is indented 8dp from it.
        Image(painter = painterResource(IconCatalog.icQuestion.value), contentDescription = null, modifier = Modifier.size(16.dp))
        // The shown text is produced by the question's localize for the given language.
        Text(
            text = question.localize(language),
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 8.dp),
        )
    }
}

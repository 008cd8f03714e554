package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.mikepenz.markdown.compose.MarkdownSuccess
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownTypography
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// One question with its answer: a long press on the question opens the modify/copy popup,
// the answer is rendered as markdown, and locked answers are covered by an unlock mask.
@Composable
fun ChatHistoryItem(
    index: Int,
    item: ChatItemInfo,
    canCopy: Boolean,
    showRecommend: Boolean,
    modifier: Modifier,
    onMicroscopeClick: (ChatItemInfo) -> Unit,
    onUnlockClick: (ChatItemInfo) -> Unit,
    onRecommendClick: (String) -> Unit,
    onModify: (ChatItemInfo) -> Unit,
    onCopy: (ChatItemInfo) -> Unit,
    onAnswerReask: (ChatItemInfo) -> Unit,
    onAnswerCopy: (ChatItemInfo) -> Unit
) {
        val density = LocalDensity.current
        var contentHeight by remember {
            mutableStateOf(0.dp)
        }

        val isRecommend by remember(item) { derivedStateOf { item.questionDesc.isNotEmpty() && !item.isLock } }
        var showPopup by remember { mutableStateOf(false) }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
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
                    text = item.questionDesc,
                    color = Color.Black,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                if (showPopup) {
                    Popup(
                        popupPositionProvider = HomePageChatHistoryItemClosure1x4x1(density, canCopy),
                        onDismissRequest = { showPopup = false },
                        properties = PopupProperties(focusable = true)
                    ) {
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
                        painter = painterResource(IconCatalog.Robot),
                        contentDescription = "answer robot",
                        modifier = Modifier.size(width = 21.dp, height = 22.dp)
                    )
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
                                .showOrClickable(
                                    context = "HomePage",
                                    contentDescription = "go_see_microscope" + index,
                                    onShow = {},
                                    onClick = { onMicroscopeClick.invoke(item) }
                                )
                        ) {
                            Image(
                                painter = painterResource(IconCatalog.Microscope),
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
                        if (item.answer.isNotEmpty()) {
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
                                    Markdown(
                                        content = item.answer,
                                        typography = markdownTypography,
                                        modifier = Modifier,
                                        loading = { loadingModifier ->
                                            Text(text = item.answer, modifier = loadingModifier)
                                        },
                                        success = { state, components, successModifier ->
                                            MarkdownSuccess(state, components, successModifier)
                                        }
                                    )
                                    ChatItemMenu(
                                        index,
                                        { onAnswerReask.invoke(item) },
                                        { onAnswerCopy.invoke(item) },
                                        Modifier.padding(start = 3.dp)
                                    )
                                }
                                if (showRecommend) {
                                    val recommendArray = if (item.recommend.isEmpty()) {
                                        emptyList<QuestionRecommend>()
                                    } else {
                                        kotlin.runCatching {
                                            JsonUtil.json.decodeFromString<List<QuestionRecommend>>(item.recommend)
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
                    if (item.isLock && (!item.isPrinting || contentHeight >= 320.dp)) {
                        lockedContentMask(modifier = Modifier.align(Alignment.BottomCenter)) {
                            onUnlockClick.invoke(item)
                        }
                    }
                }
            }
        }
}

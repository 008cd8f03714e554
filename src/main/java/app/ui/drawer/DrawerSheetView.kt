/*
 * Shows a side drawer with a title, a new-chat button, and either an empty placeholder or the
 * conversation list taken from the HomeViewModel resolved through Koin. All taps leave through one
 * callback. It receives null for a new chat and the tapped ConversationHistory for an existing
 * one. The list reads the view model's currentConversationId to highlight the selected row and
 * writes to it when a row is tapped. Rows are grouped under headers by the local calendar day of
 * each entry's epoch-millisecond time.
 */
package app.ui.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextOverflow
import app.activation.misClickOrClickable
import app.specimen.chat.ConversationHistory
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.drawer_empty_desc
import cytelor.composeapp.generated.resources.drawer_empty_title
import cytelor.composeapp.generated.resources.drawer_title
import cytelor.composeapp.generated.resources.ic_new_chat
import cytelor.composeapp.generated.resources.img_drawer_empty
import cytelor.composeapp.generated.resources.new_chat
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * 该文件定义侧边抽屉（Drawer）相关的 Composable UI，包括：
 * - `DrawerSheetView`：抽屉主视图（标题、「新对话」按钮、对话列表或空状态）；
 * - `DrawerNewChatView`：「新对话」按钮；
 * - `DrawerListView`：对话列表（按对话组渲染组标题 + 条目）；
 * - `DrawerEmptyView`：无对话时的空状态视图。
 */


@Composable
fun DrawerSheetView(onClickConversation: (ConversationHistory?) -> Unit) {
    // 从视图模型中获取当前的对话列表（conversationList）并收集为 Compose 状态
    val homeVM: HomeViewModel = koinViewModel()
    // collectAsState is called without an initial value, so conversationList holds the latest
    // emitted list and drives the choice between the empty view and the list below.
    val conversationList by homeVM.conversationList.collectAsState()

    // The sheet takes 75% of the parent's width and its full height. The status-bar and
    // navigation-bar paddings keep the title and the last rows clear of the system bars.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.75f)
            .fillMaxHeight()
            .background(Color(0xFFFEFEFE))
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(Res.string.drawer_title),
            modifier = Modifier.padding(start = 16.dp),
            color = Color.Black,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        // The click passes null, which tells the caller to start a new chat instead of opening an
        // existing conversation; the tap goes through misClickOrClickable with the "HomePage" and
        // "DrawerNewChatView" labels.
        DrawerNewChatView(
            modifier = Modifier
                .padding(start = 6.dp, top = 22.dp, end = 10.dp)
                .misClickOrClickable("HomePage", "DrawerNewChatView",
                    onClick = {
                        onClickConversation(null)
                    }
                )
        )

        // The check uses the current list snapshot. Once the list becomes non-empty, the
        // placeholder is replaced by the list on the next recomposition.
        if (conversationList.isEmpty()) {
            DrawerEmptyView(
                modifier = Modifier
                    .padding(top = 140.dp)
                    .align(Alignment.CenterHorizontally)
            )
        } else {
            // Each row tap passes that row's ConversationHistory straight to onClickConversation,
            // never null.
            DrawerListView(
                modifier = Modifier.fillMaxSize(),
                list = conversationList,
                onItemClick = { onClickConversation(it) }
            )
        }
    }
}

@Composable
fun DrawerNewChatView(modifier: Modifier) {

    // The caller's modifier (padding and click handling) comes before the background, so the
    // rounded grey shape is drawn inside that padding.
    val shape = RoundedCornerShape(10.dp)
    Box(
        modifier = modifier
            .background(Color(0xFFF8F8F8), shape),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(42.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_new_chat),
                modifier = Modifier.size(15.dp),
                contentDescription = null
            )
            Text(
                text = stringResource(Res.string.new_chat),
                modifier = Modifier.padding(start = 6.dp),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
            )
        }

    }
}

@Composable
fun DrawerEmptyView(modifier: Modifier) {
    // Placement (top offset and centring) comes entirely from the caller's modifier. Inside, the
    // image and two texts are stacked and centred horizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.img_drawer_empty),
            contentDescription = null,
            modifier = Modifier.width(78.dp)
        )
        Text(
            text = stringResource(Res.string.drawer_empty_title),
            modifier = Modifier.padding(top = 18.dp),
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(Res.string.drawer_empty_desc),
            modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFFC0C0C0),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
fun DrawerListView(
    modifier: Modifier,
    list: List<ConversationHistory>,
    onItemClick: (ConversationHistory) -> Unit
) {
    // Both reading and writing of the selected id go through this view model, so the highlight
    // follows whatever currentConversationId holds there.
    val homeVM: HomeViewModel = koinViewModel()
    // 当前选中的会话 ID 状态，直接取自视图模型
    val currentConversationId = remember { homeVM.currentConversationId }
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState
    ) {
        // Each conversationId is used as the item key, so ids in the list must be unique for
        // LazyColumn to accept the keys.
        items(list.size, key = { list[it].conversationId }) { index ->
            val item = list[index]
            val day = dayOf(item.time)
            // 第一条和日期变化处画日期标题
            if (index == 0 || dayOf(list[index - 1].time) != day) {
                // LocalDate.toString() renders the day in ISO year-month-day form, without
                // localisation.
                Text(
                    text = day.toString(),
                    modifier = Modifier.padding(start = 15.dp, top = 30.dp, bottom = 4.dp).fillMaxWidth(),
                    color = Color(0xFF939393),
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 6.dp, end = 10.dp)
                    .fillMaxWidth()
                    .height(42.dp)
                    .background(
                        if (currentConversationId.value == item.conversationId) Color(0xFFF8F8F8) else Color.White,
                        RoundedCornerShape(10.dp)
                    )
                    .misClickOrClickable("HomePage", item.conversationId,
                        onClick = {
                            currentConversationId.value = item.conversationId
                            onItemClick(item)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.name,
                    modifier = Modifier.padding(start = 12.dp).fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 15.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The epoch milliseconds are converted with the device's current default zone. For example, two
 * entries an hour apart on either side of local midnight fall on different days and get separate
 * headers, and changing the device zone can regroup rows.
 */
private fun dayOf(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import model.FocusItem
import app.download2.ChatList
import app.cytelor.swipe.rememberSwipeState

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
            app.banner.Book3(language, imageRaw = item.img, contentScale = ContentScale.Crop, onSuccess = {
                onImageSuccess(item.image ?: item.segment ?: "")
            })
            app.banner.Book2(modifier = Modifier.align(Alignment.TopCenter), title = item.title ?: item.devicename)
            app.banner.BookContentText(language, item.desc, textColor = Color.White, bookContentType = app.banner.BookContentType.BookDesc, modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun ChatHistoryArea(
    list: SnapshotStateList<ChatItem>,
    lazyListState: LazyListState,
    modifier: Modifier,
    onMicroscopeClick: (ChatItem) -> Unit,
    onUnlockClick: (ChatItem) -> Unit,
    onRecommendClick: (String) -> Unit,
    onModify: (ChatItem) -> Unit,
    onCopy: (ChatItem) -> Unit,
    onAnswerReask: (ChatItem) -> Unit,
    onAnswerCopy: (ChatItem) -> Unit
) {
    Box(modifier) {

        val swipeState = rememberSwipeState()
        ChatList(
            modifier = null,
            state = swipeState,
            onSwipeRight = { modelAction(swipeState) {} },
            onSwipeLeft = { },
            leftContent = { Text("←") },
            rightContent = { Text("→") },
        ) {

            LazyColumn(
                state = lazyListState,
                modifier = Modifier,
                reverseLayout = true
            ) {

                items(list) { item ->

                    ChatRightBaseItem(
                        item = item,
                        showTitle = false,
                        annotatedTitle = item.annotatedMessage,
                        showRecommendButtons = item.showRecommendButtons,
                        reaskItem = item.itemToReask,
                        candidateLabels = item.candidateLabels,
                        loading = item.loading,
                        microscopeResult = item.microscopeResult,
                        showTopLoading = false,
                        initId = 0,
                        sizeChat = 0,
                        avatar = {
                            Image(
                                painter = painterResource(R.drawable.logo1),
                                contentDescription = "avatar",
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(RoundedCornerShape(15))
                                    .zIndex(1f)
                            )
                        },

                        avatarLeft = {
                            SVGImage(
                                url = "file:///android_asset/votes/microscope2.svg",
                                modifier = Modifier.size(25.dp).clickable{ onMicroscopeClick(item) },
                                contentDescription = "avatar"
                            )
                        },
                        avatarCenter = {
                            SVGImage(
                                "file:///android_asset/votes/unlock.svg",
                                modifier = Modifier.size(25.dp).clickable(enabled = false, onClick = {
                                    onUnlockClick(item)
                                }),
                                contentDescription = "avatar"
                            )
                        },
                        avatarRight = {
                            SVGImage(
                                url = "file:///android_asset/votes/microscope2.svg",
                                modifier = Modifier.size(25.dp),
                                contentDescription = "avatar"
                            )
                        },
                        onSendClick = onRecommendClick,
                        onModify = onModify,
                        onCopyAnswer = onCopy,
                        onReaskClick = onAnswerReask,
                        onRS = {
                            it
                        },
                        onAnswerCopy = onAnswerCopy,
                    )
                }
            }
        }

    }
}

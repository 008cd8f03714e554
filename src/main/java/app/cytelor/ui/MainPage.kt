package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activation.misClickOrClickable
import app.resource.IconCatalog
import app.ui.drawer.DrawerSheetView
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.knowledge_square
import cytelor.composeapp.generated.resources.mine
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The main screen: the home, knowledge square and mine pages over the tab bar, with the chat history drawer. */
@Composable
fun MainPage() {
    val homeViewModel: HomeViewModel = koinViewModel()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val drawerOpened = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState { 3 }
    ModalNavigationDrawer(
        drawerContent = {
            DrawerSheetView { conversation ->
                homeViewModel.currentConversationId.value = conversation?.conversationId.orEmpty()
                scope.launch {
                    drawerState.close()
                    scrollToPage(0, pagerState)
                }
            }
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(IconCatalog.icBgGobal.value),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            MainPager(pagerState, Modifier.fillMaxSize()) { openDrawer(scope, drawerOpened, drawerState) }
            BottomTabBarView(pagerState, true, 0xFFFFFFFF, homeViewModel.menuWidth.value, Modifier.align(Alignment.BottomCenter))
        }
    }
}

/** The three pages; the tab bar turns them. */
@Composable
fun MainPager(pagerState: PagerState, modifier: Modifier, onOpenDrawer: () -> Unit) {
    HorizontalPager(state = pagerState, modifier = modifier, userScrollEnabled = false, beyondViewportPageCount = 2) { page ->
        when (page) {
            0 -> HomePage(onOpenDrawer)
            1 -> KnowledgeSquarePage()
            else -> MinePage()
        }
    }
}

/** The tab bar: knowledge square, the round home button in the middle, mine (tabs 2, 0 and 1 of [scrollToPage]). */
@Composable
fun BottomTabBarView(pagerState: PagerState, enabled: Boolean, color: Long, size: Float, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val selected = TextStyle(color = Color.Black, fontSize = 11.sp)
    val unselected = TextStyle(color = Color(0xFF9C9C9C), fontSize = 11.sp)
    val tabs = listOf(
        BottomTabItem(IconCatalog.icBtKnowledgeSquareSelected.value, IconCatalog.icBtKnowledgeSquareUnselected.value,
            stringResource(Res.string.knowledge_square), selected, unselected) { scope.launch { scrollToPage(2, pagerState) } },
        BottomTabItem(IconCatalog.bgCircleHomeSelected.value, IconCatalog.bgCircleHomeUnselected.value, "", null, null) {
            scope.launch { scrollToPage(0, pagerState) }
        },
        BottomTabItem(IconCatalog.icBtMineSelected.value, IconCatalog.icBtMineUnselected.value,
            stringResource(Res.string.mine), selected, unselected) { scope.launch { scrollToPage(1, pagerState) } },
    )
    val pages = listOf(1, 0, 2)
    Row(
        modifier = modifier.fillMaxWidth().background(Color(color)).navigationBarsPadding().height(size.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEachIndexed { index, tab ->
            val isSelected = pagerState.currentPage == pages[index]
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.misClickOrClickable("MainPage", "tab_$index", onClick = {
                    if (enabled) tab.onClick()
                }),
            ) {
                Image(
                    painter = painterResource(if (isSelected) tab.selectedIcon else tab.unselectedIcon),
                    contentDescription = tab.text,
                    modifier = Modifier.size(if (tab.text.isEmpty()) 48.dp else 24.dp),
                )
                if (tab.text.isNotEmpty()) {
                    Text(text = tab.text, style = (if (isSelected) tab.selectedTextStyle else tab.unselectedTextStyle) ?: TextStyle.Default)
                }
            }
        }
    }
}

package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.activation.LoadStates
import model.SpecimenItem
import app.download2.ChatList
import app.download2.EmptyDataView
import app.download2.CustomRefreshHeader
import app.download2.endWhenBack
import app.download2.rememberSwipeState
import app.activation.EventReporter
import app.activation.misClickOrClickable
import app.resource.IconCatalog
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import com.velbenia.app.cytelor.SpecimenConversationNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.empty_data_tip
import cytelor.composeapp.generated.resources.knowledge_square_icon
import cytelor.composeapp.generated.resources.knowledge_square_title

/**
 * 1. 知识广场页面 - 展示标题和标本列表
 * 1. Knowledge Square Page - Display title and specimens
 */
@Composable
fun KnowledgeSquarePage() {

    // 从Koin容器获取共享的导航返回栈
    val backStack = koinInject<NavBackStack<NavKey>>()

    // 使用koinViewModel获取AppViewModel实例，该ViewModel负责管理整个应用的UI状态
    // koinViewModel automatically obtains ViewModel instances from Koin dependency injection container
    val appViewModel = koinViewModel<AppViewModel>()

    // 使用koinViewModel获取HomeViewModel实例，该ViewModel负责管理首页的UI状态和业务逻辑
    // koinViewModel automatically obtains ViewModel instances from Koin dependency injection container
    val homeViewModel = koinViewModel<HomeViewModel>()

    // 收集ViewModel中的UI状态，使用collectAsState将StateFlow转换为Compose可观察的状态
    val specimenList by appViewModel.specimenList.collectAsState()
    val loadState by appViewModel.specimenLoadStatus.collectAsState()
    val currentLanguage by appViewModel.currentLocale.collectAsState()

    // A null current locale falls back to the default locale's code, so the grid always gets a
    // non-null language.
    val language = currentLanguage?.languageCode ?: appViewModel.defaultLocale.languageCode

    // Status-bar padding keeps the title clear of the status bar. The grid adds its own bottom
    // inset, so none is applied here.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {

        // 标题栏
        KnowledgeSquareTitleView(
            modifier = Modifier.padding(start = 16.dp)
        )

        // 检查是否有可用的标本数据
        if (specimenList.isNotEmpty()) {
            // 有数据时，渲染瀑布流标本列表，并传入底部导航栏高度（dp）用于底部填充
            // 计算底部导航栏高度：系统导航栏底部内边距 + 菜单宽度，用于内容避让
            KnowledgeSquareGridView(
                language = language,
                specimenList = specimenList,
                onSpecimenClick = { specimen ->
                    // (LazyDispatchFunction0 17)
                    EventReporter.sendEvent("8008", "KnowledgeSquarePage", "1", param = specimen.sid.toString())
                    backStack.add(SpecimenConversationNavKey(specimen))
                },
                modifier = Modifier
                    .padding(top = 8.dp, bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + homeViewModel.menuWidth)
            )
        } else {
            // 根据加载状态显示不同的提示界面
            // Display different prompt screens based on loading state
            when (loadState) {
                // Only status 0 shows the spinner. Every other value, including 2, which the
                // refresh callback treats as a failed load, falls through to the empty view with
                // retry. The status is read only while the list is empty, so a failed load-more on
                // a filled list never replaces the grid.
                0 -> {
                    // 首次加载中：显示加载指示器
                    // Initial loading: Show loading indicator
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The child's own Center alignment overrides the Box's TopStart, so the
                        // 40dp spinner sits in the middle of the remaining space.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .width(40.dp)
                                .align(Alignment.Center),
                            color = MaterialTheme.colorScheme.secondary,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    }
                }

                else -> {
                    // 加载失败或数据为空：显示空数据视图，并提供重试按钮
                    // Load failed or data empty: Show empty data view with retry button
                    EmptyDataView(
                        modifier = Modifier.fillMaxSize(),
                        hintText = stringResource(Res.string.empty_data_tip),
                        onClickRetry = { appViewModel.retry() }
                    )
                }
            }
        }
    }
}

/**
 * 2. 标题视图 - 显示知识广场的标题和图标
 * 2. Title View - Display the title and icon of the knowledge square
 */
@Composable
fun KnowledgeSquareTitleView(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the height is fixed, so the icon's width follows its own aspect ratio at 24dp tall.
        Image(
            painter = painterResource(Res.drawable.knowledge_square_icon),
            contentDescription = null,
            modifier = Modifier.height(24.dp)
        )
        Text(
            text = stringResource(Res.string.knowledge_square_title),
            modifier = Modifier.padding(start = 5.dp),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 3. 标本网格视图 - 在列表容器中以瀑布流展示标本列表
 * 3. Grid View of Specimens - Display specimen list as a staggered grid inside the list container
 * @param language 当前选中的语言代码 / Currently selected language code
 * @param specimenList 标本列表数据 / List of specimen data
 * @param onSpecimenClick 标本点击回调函数 / Click callback for specimen items
 * @param modifier 应用于标本网格的修饰符 / Modifier applied to the specimen grid
 */
@Composable
fun KnowledgeSquareGridView(
    language: String,
    specimenList: List<SpecimenItem>,
    onSpecimenClick: (SpecimenItem) -> Unit,
    modifier: Modifier
) {
    // 获取AppViewModel实例用于读取选中索引和加载数据
    // Get AppViewModel instance for reading the selected index and loading data
    val appViewModel = koinViewModel<AppViewModel>()

    // 记住滑动状态
    // Remember swipe state
    val swipeState = rememberSwipeState()

    // 使用ChatList承载标本瀑布流
    // Host the specimen staggered grid in ChatList
    ChatList(
        null,
        swipeState,
        // a pull ends when its own reload has come back: failed (2) or done
        { swipeState.endWhenBack(appViewModel.loadMore()) { appViewModel.specimenLoadStatus.value == 2 } },
        { },
        { CustomRefreshHeader(swipeState.refreshState.value) },
        { },
    ) {
        // The modifier passed in carries the bottom padding of navigation-bar inset plus
        // menuWidth, so the last row can scroll clear of the system bar and the menu. For example,
        // a 24dp inset and a 56dp menu give 80dp.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),                  // 固定列数
            modifier = modifier,
            verticalItemSpacing = 8.dp,                             // 垂直间距
            horizontalArrangement = Arrangement.spacedBy(10.dp),    // 水平间距
        ) {
            // Keys must be unique within the grid, and Compose rejects a list holding two
            // specimens with the same sid. Keying by sid also keeps each card's state attached to
            // its specimen when the list reloads or grows.
            items(
                items = specimenList,
                key = { it.sid }
            ) { specimen ->
                KnowledgeSquareGridItemView(
                    language = language,
                    specimen = specimen,
                    onSpecimenClick = onSpecimenClick,
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * 4. 瀑布流卡片项视图 - 展示单个标本的图片和标题信息，并支持点击交互
 * 4. Grid View of Specimen Cards - Display image and title information of a single specimen, supporting click interactions
 * @param language 当前选中的语言代码 / Currently selected language code
 * @param specimen 标本数据项 / Specimen data item
 * @param onSpecimenClick 标本点击回调函数 / Click callback for specimen items
 * @param modifier 应用于标本卡片的修饰符 / Modifier applied to the specimen card
 */
@Composable
fun KnowledgeSquareGridItemView(
    language: String,
    specimen: SpecimenItem,
    onSpecimenClick: (SpecimenItem) -> Unit,
    modifier: Modifier = Modifier
) {

    // 使用Material3的Card组件创建圆角卡片样式
    // Use Material3 Card component to create rounded corner card style
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),                    // 12dp圆角
        colors = CardDefaults.cardColors(containerColor = Color.White)  // 白色背景
    ) {
        // The third parameter, though named categoryName, receives the page's language code here,
        // and that code is what `specimen.localize` uses to pick the card's text.
        KnowledgeSquareCard(specimen, onSpecimenClick, language)
    }
}

/** A specimen card of the square: its icon, the objective and enter marks, and its category name (CarouselLambda 3). */
@Composable
fun ColumnScope.KnowledgeSquareCard(specimen: SpecimenItem, navigateTo: (SpecimenItem) -> Unit, categoryName: String) {
    // Padding comes before the click modifier, so the 20dp/16dp margin around the content does not
    // react to taps. The click leads to navigateTo, which on this page sends event "8008" with the
    // sid before pushing the conversation key.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
            .misClickOrClickable("KnowledgeSquarePage", specimen.sid.toString(), onClick = { navigateTo(specimen) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pins the specimen icon to the left edge and the marks group to the right,
        // whatever the card's width.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            NetworkImage(specimen.lg, Modifier.size(40.dp), null, ContentScale.Fit, null)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(IconCatalog.icObjective.value), contentDescription = "", modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(10.dp))
                // As with the title icon, only the height is set, and the width follows the
                // drawable's proportions.
                Image(painter = painterResource(IconCatalog.icKnowledgeSquareEnter.value), contentDescription = "", modifier = Modifier.height(12.dp))
            }
        }
        // The 20dp gap separates the icon row from the localized name below it.
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = specimen.localize(categoryName), color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

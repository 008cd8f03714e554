package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavBackStack
import com.velbenia.app.cytelor.AboutUsNavKey
import com.velbenia.app.cytelor.PrivacyClauseNavKey
import com.velbenia.app.cytelor.SwitchLanguageNavKey
import app.download2.UpdateDialog
import model.CheckUpdateModel
import com.velbenia.app.cytelor.modifier.misClickOrClickable
import com.velbenia.app.cytelor.privacy.PrivacyPageType
import app.resource.IconCatalog
import app.resource.StringKeys
import com.velbenia.app.cytelor.strings.StringResources
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

// 菜单列表数据

val menuItems = listOf(

    MineItem(
        textKey = StringKeys.aboutUs.value,
        desKey = null,
        icon = IconCatalog.menuItemIcon(),
        screen = AboutUsNavKey
    ),
    MineItem(
        textKey = StringKeys.privacyPolicy.value,
        desKey = null,
        icon = IconCatalog.menuItemIcon(),
        screen = PrivacyClauseNavKey(privacyPageType = PrivacyPageType.PRIVACY_TIP)
    ),
    MineItem(
        textKey = StringKeys.switchLanguage.value,
        desKey = StringKeys.switchLanguageDes.value,
        icon = IconCatalog.menuItemIcon(),
        screen = SwitchLanguageNavKey
    ),
    )

val footerItem = (
    MineItem(
        textKey = StringKeys.footerText.value,
        desKey = null,
        icon = IconCatalog.menuItemIcon(),
        screen = null
    ))

@Composable
fun MineContentView(
    modifier: Modifier,
    itemClick: (MineItem) -> Unit
) {
    LazyColumn(modifier) {
        items(menuItems) { menuItem ->
            MineItemView(
                mineItem = menuItem,
                onClick = {
                    itemClick(menuItem)
                },
                modifier = modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun MineItemView(
    mineItem: MineItem,
    onClick:()->Unit,
    modifier: Modifier,
) {
    val text = StringResources.resolve(mineItem.textKey)
    Surface(
        modifier = modifier.fillMaxSize()
            .misClickOrClickable(
                pageId = "MinePage",
                elementId = text,
                onClick = onClick
            ),
        shape = RoundedCornerShape(16.dp),
        color = Color.White
    ) {

    }
}

@Composable
fun MinePage() {
    val backStack = koinInject<NavBackStack>()
    var showUpdateDialog = rememberSaveable {
        mutableStateOf(false)
    }

    var latestVersionInfo = remember {
        mutableStateOf<CheckUpdateModel?>(null)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize().systemBarsPadding()
    ) {
        // 标题
        MinePageTitle(
            title = StringResources.resolve(StringKeys.mineTitle.value),
            modifier = Modifier.padding(top = 6.dp)
        )
        Spacer(Modifier.height(18.dp))
        // 头像用户信息
        ProfileHeader(
            avatar = painterResource(IconCatalog.avatar.value),
            username = StringResources.resolve(StringKeys.username.value),
        )
        Spacer(Modifier.height(18.dp))
        MineContentView(
            modifier = Modifier.fillMaxSize(),
            itemClick = {
                it.screen?.let { screen -> backStack.add(screen) }
            }
        )
    }

    if (showUpdateDialog.value && latestVersionInfo.value != null) {
        val updateModel = latestVersionInfo.value!!
        UpdateDialog(
            updateModel = updateModel,
            onDismiss = {
                showUpdateDialog.value = false
            }
        )
    }
}

@Composable
fun MinePageTitle(title: String, modifier: Modifier) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}
/**
 * 头像资料区域
 *
 * @param avatar 用户头像。
 * @param username 用户名称文本。
 * @param modifier 可选的自定义布局修饰符，允许调用方调整总体布局。
 */
@Composable
fun ProfileHeader(
    avatar: Painter,
    username: String,
    modifier: Modifier? = null
) {
    val customModifier = modifier ?: Modifier
    Column(
        modifier = customModifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = avatar,
            contentDescription = "",
            modifier = Modifier
                .size(98.dp)
                .clip(CircleShape)
        )
        Spacer(Modifier.height(4.dp)) // 添加头像与用户名之间的增量

        Text(
            username,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        ) // 渲染用户名文本
    }
}

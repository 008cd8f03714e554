/*
 * Builds the "mine" screen: a centred title, an avatar with a user name, and a lazy list of
 * rounded white menu rows. Each of the three entries in menuItems carries a navigation key, and
 * MinePage's click callback pushes that key onto the back stack from Koin. The footer entry
 * instead starts an update check when the network is available. A reported update stores the model
 * and sets a flag that shows UpdateDialog until it is dismissed. Row texts are resource keys,
 * resolved to strings when MineItemView composes.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.activation.misClickOrClickable
import app.config.ApiConstants
import app.update.UpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import com.velbenia.app.cytelor.AboutUsNavKey
import com.velbenia.app.cytelor.PrivacyClauseNavKey
import com.velbenia.app.cytelor.SwitchLanguageNavKey
import app.download2.UpdateDialog
import model.CheckUpdateModel
import com.velbenia.app.cytelor.privacy.PrivacyPageType
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_avatar
import cytelor.composeapp.generated.resources.ic_enter
import app.resource.StringKeys
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

// 菜单列表数据

val menuItems = listOf(

    MineItem(
        text = StringKeys.aboutUs.value,
        subText = null,
        enter = Res.drawable.ic_enter,
        screen = AboutUsNavKey
    ),
    MineItem(
        text = StringKeys.privacyPolicy.value,
        subText = null,
        enter = Res.drawable.ic_enter,
        screen = PrivacyClauseNavKey(PrivacyPageType.PRIVACY_TIP)
    ),
    MineItem(
        text = StringKeys.switchLanguage.value,
        subText = StringKeys.switchLanguageDes.value,
        enter = Res.drawable.ic_enter,
        screen = SwitchLanguageNavKey
    ),
    )

/**
 * MinePage compares each clicked item with footerItem to pick the update-check branch. Its null
 * screen means it never navigates.
 */
val footerItem = (
    MineItem(
        text = StringKeys.footerText.value,
        subText = null,
        enter = Res.drawable.ic_enter,
        screen = null
    ))

@Composable
fun MineContentView(
    modifier: Modifier,
    itemClick: (MineItem) -> Unit
) {
    // Rows sit 12.dp apart. The footer is added as a separate item after the menu entries, so it
    // always comes last.
    LazyColumn(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(menuItems) { menuItem ->
            MineItemView(
                mineItem = menuItem,
                onClick = {
                    itemClick(menuItem)
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        item {
            MineItemView(
                mineItem = footerItem,
                onClick = { itemClick(footerItem) },
                modifier = Modifier.padding(horizontal = 16.dp)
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
    // The resolved text is also passed to misClickOrClickable as a label, together with the page
    // name.
    val text = stringResource(mineItem.text)
    Surface(
        modifier = modifier.fillMaxWidth()
            .misClickOrClickable("MinePage", text, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = Color.White
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text, fontSize = 15.sp, color = Color.Black)
            // The weighted spacer pushes the optional subtext and the arrow icon to the row's
            // right edge.
            Spacer(Modifier.weight(1f))
            // Rows whose subText is null show only the title and the arrow.
            mineItem.subText?.let { Text(stringResource(it), fontSize = 13.sp, color = Color.Gray) }
            Image(painterResource(mineItem.enter), contentDescription = null, modifier = Modifier.size(14.dp))
        }
    }
}

@Composable
fun MinePage() {
    // The back stack comes from the Koin container, so navigation goes onto that injected stack.
    val backStack = koinInject<NavBackStack<NavKey>>()
    // The dialog flag uses rememberSaveable and survives configuration changes, but
    // latestVersionInfo uses plain remember and returns to null. The dialog needs both values, so
    // after such a restore it stays hidden until the next successful check.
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
            title = stringResource(StringKeys.mineTitle.value),
            modifier = Modifier.padding(top = 6.dp)
        )
        Spacer(Modifier.height(18.dp))
        // 头像用户信息
        ProfileHeader(
            avatar = painterResource(Res.drawable.ic_avatar),
            username = stringResource(StringKeys.username.value),
        )
        Spacer(Modifier.height(18.dp))
        MineContentView(
            modifier = Modifier.fillMaxSize(),
            itemClick = { mineItem ->
                if (footerItem == mineItem) {
                    // the check-update item: an update the server offers opens the update dialog
                    if (ApiConstants.isNetworkAvailable()) {
                        // The check runs on the IO dispatcher. When no network is available,
                        // tapping the footer does nothing.
                        GlobalScope.launch(Dispatchers.IO) {
                            UpdateManager.checkUpdate { hasUpdate, model ->
                                if (hasUpdate && model != null) {
                                    latestVersionInfo.value = model
                                    showUpdateDialog.value = true
                                }
                            }
                        }
                    }
                } else {
                    // A menu row with a null screen is ignored; otherwise its key is pushed onto
                    // the back stack to navigate.
                    val destination = mineItem.screen
                    if (destination != null) {
                        backStack.add(destination)
                    }
                }
            }
        )
    }

    // The dialog is composed after the Column, outside the list layout. It appears only while the
    // flag is set and a model is present, and the !! below relies on this null check. Dismissing
    // clears only the flag and keeps the stored model.
    if (showUpdateDialog.value && latestVersionInfo.value != null) {
        val updateModel = latestVersionInfo.value!!
        UpdateDialog(
            model = updateModel,
            onDismiss = {
                showUpdateDialog.value = false
            }
        )
    }
}

@Composable
fun MinePageTitle(title: String, modifier: Modifier) {
    // The text fills the full width and is centred. Horizontal padding is 0.dp, so only 8.dp is
    // added above and below.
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
    // A null modifier falls back to the empty Modifier, so callers can leave it out.
    val customModifier = modifier ?: Modifier
    Column(
        modifier = customModifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar is cropped to a 98.dp circle.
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

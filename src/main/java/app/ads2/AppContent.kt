package app.ads2

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration

import com.velbenia.app.cytelor.AboutUsNavKey
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.PrivacyClauseNavKey
import com.velbenia.app.cytelor.SpecimenConversationNavKey
import com.velbenia.app.cytelor.SpecimenObservationNavKey
import com.velbenia.app.cytelor.SplashAdNavKey
import com.velbenia.app.cytelor.SplashNavKey
import com.velbenia.app.cytelor.SwitchLanguageNavKey

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

val savedStateConfiguration = SavedStateConfiguration {
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(SplashNavKey::class, SplashNavKey.serializer())
            subclass(SplashAdNavKey::class, SplashAdNavKey.serializer())
            subclass(MainNavKey::class, MainNavKey.serializer())
            subclass(SpecimenObservationNavKey::class, SpecimenObservationNavKey.serializer())
            subclass(AboutUsNavKey::class, AboutUsNavKey.serializer())
            subclass(PrivacyClauseNavKey::class, PrivacyClauseNavKey.serializer())
            subclass(SpecimenConversationNavKey::class, SpecimenConversationNavKey.serializer())
            subclass(SwitchLanguageNavKey::class, SwitchLanguageNavKey.serializer())
        }
    }
}

@Composable
fun App() {
    // 返回栈
    val backStack = rememberNavBackStack(savedStateConfiguration, SplashNavKey)
    val context = LocalContext.current
    NavDisplay(
        // 返回栈
        backStack = backStack,
        // 返回, 从 stack 中删除一个元素
        onBack = { backStack.removeLastOrNull() },
        // 页面装饰器
        entryDecorators = listOf(
            // 保存页面状态，防止屏幕旋转或切后台后页面状态丢失 (nav 3)
            rememberSaveableStateHolderNavEntryDecorator(),
            // 为每个页面提供独立的 ViewModelStore (nav 3)
            rememberViewModelStoreNavEntryDecorator()
        ),
        // 动画效果设置
        transitionSpec = {
            // 切换效果, 推进进入, 原界面分化 (缩小 + 消失)
            (slideInHorizontally(
                initialOffsetX = { width -> width }, animationSpec = tween(AnimDuration)
            ).togetherWith(scaleOut(
                targetScale = DefaultAnimScale,
                transformOrigin = TransformOrigin(AnimPivot, AnimPivot),
                animationSpec = tween(AnimDuration)
            ) + slideOutHorizontally(
                targetOffsetX = { width -> -width }, animationSpec = tween(AnimDuration)
            ) + fadeOut(
                animationSpec = tween(AnimDuration)
            )))
        },
        // 回退效果, 原界面聚合 (放大 + 出现)
        popTransitionSpec = {
            // 回退动画 - 右侧推回前一个画面
            (slideInHorizontally(
                initialOffsetX = { width -> -width },
                animationSpec = tween(AnimDuration)
            ) + scaleIn(
                initialScale = DefaultAnimScale,
                transformOrigin = TransformOrigin(AnimPivot, AnimPivot),
                animationSpec = tween(AnimDuration)
            ) + fadeIn(
                animationSpec = tween(AnimDuration)
            )).togetherWith(
                slideOutHorizontally(
                    targetOffsetX = { width -> width }, animationSpec = tween(AnimDuration)
                )
            )
        },
        entryProvider = entryProvider {
            // Splash
            entry<SplashNavKey> { splashKey ->
                ScreenSplash(
                    key = splashKey
                )
            }
            // Splash ad
            entry<SplashAdNavKey> { adKey ->
                ScreenSplashAds(
                    key = adKey
                )
            }
            // Main
            entry<MainNavKey> { mainKey ->
                ScreenMain(
                    key = mainKey
                )
            }
            // spc oba
            entry<SpecimenObservationNavKey> { oba ->
                ScreenSpecimenObservation(
                    key = oba
                )
            }
            // about
            entry<AboutUsNavKey> { about ->
                ScreenAboutUs(
                    key = about
                )
            }
            // privacy data
            entry<PrivacyClauseNavKey> { priPage ->
                ScreenPrivacyClause(
                    key = priPage
                )
            }
            // conversation
            entry<SpecimenConversationNavKey> { convKey ->
                ScreenConversation(
                    key = convKey,
                    chanceCfg = GlobalChanceCfg.current
                )
            }
            // switch language
            entry<SwitchLanguageNavKey> { switchLanguage ->
                ScreenSwitchLanguage(
                    key = switchLanguage
                )
            }
        }
    )
    // 滑动广告控件
    SlidingBannerAds(
        SlidingBannerAdsCallback { navKey: NavKey ->
            openBannerTarget(context, backStack, navKey)
        }
    ) {
        SlidingBannerAdsContent(curBackStack = backStack)
    }
}

fun booleanValue(state: State<Boolean>): Boolean {
    return state.value
}

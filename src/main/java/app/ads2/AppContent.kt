/*
 * Configures Navigation 3 routing. savedStateConfiguration registers every NavKey subtype for
 * polymorphic serialization, so the back stack can be saved and restored. App creates the back
 * stack, starting at SplashNavKey, and publishes it as a Koin single before passing it to
 * AppContent. AppScaffold injects that same instance and renders it with NavDisplay, which maps
 * each key type to its page. AppScaffold can resolve the stack only while App's module is loaded,
 * and unloadOnForgotten ties that to App staying in composition.
 */
package app.ads2

import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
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

import app.cytelor.ui.AboutUsPage
import app.cytelor.ui.MainPage
import app.cytelor.ui.PrivacyClausePage
import app.cytelor.ui.SpecimenConversationPage
import app.cytelor.ui.SpecimenObservationPage
import app.cytelor.ui.SplashAdPage
import app.cytelor.ui.SplashPage
import app.cytelor.ui.SwitchLanguagePage
import org.koin.compose.koinInject
import org.koin.compose.module.rememberKoinModules
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.dsl.module

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Stack entries are typed as NavKey, so saving them needs each concrete key registered here; a key
 * class that is pushed but not listed cannot be serialized when state is saved.
 */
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

/**
 * The stack is remembered first and the module's single just returns that object, so every
 * injector gets the same instance the UI holds.
 */
@OptIn(KoinExperimentalAPI::class)
@Composable
fun App() {
    // 返回栈
    val backStack = rememberNavBackStack(savedStateConfiguration, SplashNavKey)
    // the pages take the back stack from Koin (AppContentLambda 0)
    rememberKoinModules(unloadOnForgotten = true) { listOf(module { single { backStack } }) }
    AppContent(backStack)
}

@Composable
fun AppScaffold() {
    // Resolves the stack that App registered; any code that injects it and adds or removes keys
    // changes what NavDisplay shows.
    val backStack = koinInject<NavBackStack<NavKey>>()
    // NavDisplay shows the top entry. On back, removeLastOrNull does nothing on an empty stack
    // instead of throwing. The ConfigDispatcher results are cast to ContentTransform, so anything
    // else throws ClassCastException when a transition runs. The conversation entry requires a
    // non-null specimen (it uses !!), although its key and serializer allow null.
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
        // 动画效果设置: push 从右推入, 回退从左推回
        transitionSpec = { ConfigDispatcher(1)(this) as ContentTransform },
        popTransitionSpec = { ConfigDispatcher(2)(this) as ContentTransform },
        entryProvider = entryProvider {
            // Splash
            entry<SplashNavKey> { splashKey ->
                SplashPage()
            }
            // Splash ad
            entry<SplashAdNavKey> { adKey ->
                SplashAdPage(adKey.chanceId, adKey.requestId)
            }
            // Main
            entry<MainNavKey> { mainKey ->
                MainPage()
            }
            // spc oba
            entry<SpecimenObservationNavKey> { oba ->
                SpecimenObservationPage(oba.specimen)
            }
            // about
            entry<AboutUsNavKey> { about ->
                AboutUsPage()
            }
            // privacy data
            entry<PrivacyClauseNavKey> { priPage ->
                PrivacyClausePage(priPage.privacyPage)
            }
            // conversation
            entry<SpecimenConversationNavKey> { convKey ->
                SpecimenConversationPage(convKey.specimen!!, convKey.curConversationId, convKey.currentResponseId)
            }
            // switch language
            entry<SwitchLanguageNavKey> { switchLanguage ->
                SwitchLanguagePage()
            }
        }
    )
}

/**
 * Read during composition, state.value subscribes the calling composable to the state, so it
 * recomposes when the value changes.
 */
fun booleanValue(state: State<Boolean>): Boolean {
    return state.value
}

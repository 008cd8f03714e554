/*
 * Provides navigation configuration through one function object whose mode picks the behaviour.
 * Mode 0 fills a SavedStateConfiguration builder with a serializers module. Modes 1 and 2 return
 * the forward and back slide transitions. Any other mode returns Unit whatever the argument.
 */
package app.ads2

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation3.runtime.NavKey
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

@Suppress("UNCHECKED_CAST")
class ConfigDispatcher(val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? =
        when (mode) {
            0 -> {
                (arg as SavedStateConfiguration.Builder).serializersModule =
                    SerializersModule {
                        // Every NavKey type placed on the back stack must be registered here, or
                        // kotlinx.serialization cannot encode or decode it when the stack is saved
                        // or restored.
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
                // The builder is changed in place, so the returned value carries no configuration.
                Unit
            }
            // Forward navigation transition.
            1 ->
                slideInHorizontally(initialOffsetX = { it }) togetherWith
                    slideOutHorizontally(targetOffsetX = { -it })
            // Back navigation transition.
            2 ->
                slideInHorizontally(initialOffsetX = { -it }) togetherWith
                    slideOutHorizontally(targetOffsetX = { it })
            // Error callback that ignores the throwable.
            else -> Unit
        }
}

package app.services

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt
import com.github.drarilio.sketch.util.DecoderProvider
import com.github.drarilio.sketch.util.FetcherProvider
import com.velbenia.app.cytelor.AboutUsNavKey
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.SplashNavKey
import com.velbenia.app.cytelor.SwitchLanguageNavKey
import components.ComponentDefaults
import debugprobes.DebugProbesState
import debugprobes.HashedWeakRef
import debugprobes.WeakKeyCore
import debugprobes.WeakKeyMap
import defaults.DefaultHolder
import handlers.BasicHandler
import handlers.ChainedHandler
import handlers.EmptyHandler
import handlers.HandlerRegistry
import helpers.wrapList
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.DefaultRequest
import presets.BasicPreset
import presets.EmptyPreset
import presets.ExtendedPreset
import presets.FullPreset
import presets.StandardPreset
import serialization.ObjectSerializer
import com.velbenia.app.cytelor.privacy.PrivacyPageType
import java.util.ServiceLoader

class ProviderFactory(val kind: Int) : () -> Any? {

    /**
     * Each kind returns one fixed kind of object. Kinds 0 to 28 are listed, and any other value
     * falls to the last branch. Several kinds throw instead of returning, which makes reading a
     * value that was never provided fail loudly. Kind 1 is different: it is a blocking loop that
     * clears reclaimed weak keys from the debug-probe map until the thread is interrupted.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LocalSavedStateRegistryOwnerKt.a()
            1 -> {
                val map = DebugProbesState.weakRefMap
                // Throws when the map was built without a reference queue, since there would be
                // nothing to drain.
                val queue = map.weakRefQueue
                    ?: throw IllegalStateException("Must be created with weakRefQueue = true")
                try {
                    while (true) {
                        // remove() blocks until a reference is reclaimed, so this loop runs until
                        // interruption.
                        val ref = queue.remove() as HashedWeakRef<*>
                        val core = WeakKeyMap.coreUpdater.get(map) as WeakKeyCore
                        // 在哈希表中找到已被回收的引用并清除其槽位
                        var index = (ref.hash * -1640531527) ushr core.shift
                        while (true) {
                            // An empty slot ends the search, meaning the reference is no longer in
                            // the table.
                            val existing = core.keys.get(index) as HashedWeakRef<*>? ?: break
                            if (existing === ref) {
                                core.clearSlot(index)
                                break
                            }
                            // Probing wraps: from index 0 it moves to capacity and then decrements
                            // to capacity − 1.
                            if (index == 0) {
                                index = core.capacity
                            }
                            index--
                        }
                    }
                } catch (e: InterruptedException) {
                    // The interrupt flag is restored, and Unit is returned as the result.
                    Thread.currentThread().interrupt()
                    Unit
                }
            }
            2 -> {
                // Providers are found with the interface's own class loader, and the list is built
                // eagerly before being wrapped.
                val iterator = ServiceLoader.load(
                    FetcherProvider::class.java,
                    FetcherProvider::class.java.classLoader
                ).iterator()
                wrapList(iterator.asSequence().toList())
            }
            3 -> {
                val iterator = ServiceLoader.load(
                    DecoderProvider::class.java,
                    DecoderProvider::class.java.classLoader
                ).iterator()
                wrapList(iterator.asSequence().toList())
            }
            4 -> DefaultHolder(0)
            // Kinds 5, 10 and 12 to 16 always throw, so whoever reads them must supply a value
            // first.
            5 -> throw IllegalStateException("No local ImageTransformer")
            6 -> BasicHandler()
            7 -> ChainedHandler(HandlerRegistry())
            8 -> EmptyHandler()
            9 -> ComponentDefaults.create(null, 2097151)
            10 -> throw IllegalStateException("No local MarkdownAnimations")
            11 -> DefaultHolder(1)
            12 -> throw IllegalStateException("CompositionLocal ReferenceLinkHandler not present")
            13 -> throw IllegalStateException("No local MarkdownColors")
            14 -> throw IllegalStateException("No local MarkdownTypography")
            15 -> throw IllegalStateException("No local Padding")
            16 -> throw IllegalStateException("No local MarkdownDimens")
            17 -> EmptyPreset
            18 -> BasicPreset
            19 -> StandardPreset
            20 -> ExtendedPreset
            21 -> FullPreset
            22 -> ObjectSerializer(
                "com.velbenia.app.cytelor.AboutUsNavKey",
                AboutUsNavKey,
                arrayOf<Annotation>()
            )
            23 -> ObjectSerializer(
                "com.velbenia.app.cytelor.MainNavKey",
                MainNavKey,
                arrayOf<Annotation>()
            )
            24 -> PrivacyPageType.serializer()
            25 -> ObjectSerializer(
                "com.velbenia.app.cytelor.SplashNavKey",
                SplashNavKey,
                arrayOf<Annotation>()
            )
            26 -> ObjectSerializer(
                "com.velbenia.app.cytelor.SwitchLanguageNavKey",
                SwitchLanguageNavKey,
                arrayOf<Annotation>()
            )
            27 -> HttpClientConfig.f()
            28 -> OkHttpEngine.e()
            else -> DefaultRequest.DefaultRequestBuilder.b()
        }
    }
}

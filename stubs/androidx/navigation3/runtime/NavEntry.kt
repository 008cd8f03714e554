// Stand-in: androidx.navigation3.runtime NavEntry, entryProvider/entry and the entry decorators (navigation3, not
// served): what each key shows, and wrappers around an entry's content (its saved state kept until it is popped).
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import kotlin.reflect.KClass

open class NavEntry<T : Any>(
    val key: T,
    val contentKey: Any = defaultContentKey(key),
    val metadata: Map<String, Any> = emptyMap(),
    private val content: @Composable (T) -> Unit,
) {
    @Composable
    open fun Content() = content(key)
}

fun defaultContentKey(key: Any): Any = key.toString()

class EntryProviderScope<T : Any> {
    @PublishedApi
    internal val providers = mutableMapOf<KClass<*>, (T) -> NavEntry<T>>()

    @Suppress("UNCHECKED_CAST")
    fun <K : T> addEntryProvider(
        clazz: KClass<K>,
        clazzContentKey: (K) -> Any = { defaultContentKey(it) },
        metadata: Map<String, Any> = emptyMap(),
        content: @Composable (K) -> Unit,
    ) {
        providers[clazz] = { key -> NavEntry(key as K, clazzContentKey(key), metadata, content) as NavEntry<T> }
    }

    inline fun <reified K : T> entry(
        noinline clazzContentKey: (K) -> Any = { defaultContentKey(it) },
        metadata: Map<String, Any> = emptyMap(),
        noinline content: @Composable (K) -> Unit,
    ) = addEntryProvider(K::class, clazzContentKey, metadata, content)
}

fun <T : Any> entryProvider(
    fallback: (unknownScreen: T) -> NavEntry<T> = { error("Unknown screen $it") },
    builder: EntryProviderScope<T>.() -> Unit,
): (T) -> NavEntry<T> {
    val scope = EntryProviderScope<T>().apply(builder)
    return { key -> scope.providers[key::class]?.invoke(key) ?: fallback(key) }
}

/** Wraps an entry's content; [onPop] is told the content key of an entry that left the back stack. */
open class NavEntryDecorator<T : Any>(
    val onPop: (contentKey: Any) -> Unit = {},
    val decorate: @Composable (entry: NavEntry<T>) -> Unit,
)

/** The entry with each decorator around its content, the first outermost. */
fun <T : Any> NavEntry<T>.decoratedWith(decorators: List<NavEntryDecorator<T>>): NavEntry<T> =
    decorators.foldRight(this) { decorator, inner ->
        NavEntry(inner.key, inner.contentKey, inner.metadata) { decorator.decorate(inner) }
    }

@Composable
fun <T : Any> rememberSaveableStateHolderNavEntryDecorator(
    saveableStateHolder: SaveableStateHolder = rememberSaveableStateHolder(),
): NavEntryDecorator<T> = remember(saveableStateHolder) {
    NavEntryDecorator(onPop = { saveableStateHolder.removeState(it) }) { entry ->
        saveableStateHolder.SaveableStateProvider(entry.contentKey) { entry.Content() }
    }
}

// Stand-in: androidx.navigation3.runtime NavKey, NavBackStack and rememberNavBackStack (navigation3, not served): the
// back stack is a snapshot-state list of keys, remembered (and saved where a saved-state registry is) by serialization.
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.rememberSerializable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A key of one screen of the back stack. */
interface NavKey

class NavBackStack<T : NavKey> internal constructor(base: SnapshotStateList<T>) : MutableList<T> by base, RandomAccess {
    constructor(vararg elements: T) : this(mutableStateListOf(*elements))
}

@Composable
fun rememberNavBackStack(configuration: SavedStateConfiguration, vararg elements: NavKey): NavBackStack<NavKey> =
    rememberSerializable(
        serializer = NavBackStackSerializer(PolymorphicSerializer(NavKey::class)),
        configuration = configuration,
    ) { NavBackStack(*elements) }

private class NavBackStackSerializer<T : NavKey>(element: KSerializer<T>) : KSerializer<NavBackStack<T>> {
    private val list = ListSerializer(element)
    override val descriptor = list.descriptor

    override fun serialize(encoder: Encoder, value: NavBackStack<T>) = list.serialize(encoder, value.toList())

    override fun deserialize(decoder: Decoder) = NavBackStack(mutableStateListOf<T>().apply { addAll(list.deserialize(decoder)) })
}

/*
 * Adapts each upstream value before forwarding it to the wrapped collector, with the adaptation
 * chosen by idx. Mode 0 turns an IntSize into an OnTextChangeLambda of its width and height. Mode
 * 1 drops nulls. Mode 2 reads the "privacy" boolean from a Preferences snapshot, defaulting to
 * false. Any other mode forwards only SettingsDefault or SettingsText values.
 */
package app.image

import androidx.compose.ui.unit.IntSize
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import app.size.OnTextChangeLambda
import app.state.SettingsDefault
import app.state.SettingsText

class FilteringCollector<T>(flowCollector: ga.FlowCollector<in T>, idx: Int) : ga.FlowCollector<T> {
    @JvmField
    val idx: Int

    @JvmField
    val flowCollector: ga.FlowCollector<*>

    init {
        this.idx = idx
        this.flowCollector = flowCollector
    }

    override suspend fun emit(obj: T) {
        when (this.idx) {
            0 -> {
                // Mode 0 assumes every upstream value is an IntSize; any other type fails with
                // ClassCastException.
                val size = obj as IntSize
                val width = size.width
                val height = size.height
                (this.flowCollector as ga.FlowCollector<Any?>).emit(OnTextChangeLambda(width, height))
            }

            1 -> {
                if (obj != null) {
                    (this.flowCollector as ga.FlowCollector<in T>).emit(obj)
                }
            }

            2 -> {
                val value = (obj as Preferences).get(PreferencesKeys.booleanKey("privacy"))
                (this.flowCollector as ga.FlowCollector<Any?>).emit(value ?: false)
            }

            else -> {
                if (obj is SettingsDefault || obj is SettingsText) {
                    (this.flowCollector as ga.FlowCollector<in T>).emit(obj)
                }
            }
        }
    }
}

package app.activation

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

public class PreferenceIntReader(
    private val Nets: FlowCollector<Any?>,
    private val preferenceKey: String,
    private val readerType: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Type 0 reads an Int preference (default 0); any other type reads a String one (default "").
        when (readerType) {
            0 -> Nets.emit(value[PreferencesKeys.intKey(preferenceKey)] ?: 0)
            else -> Nets.emit(value[PreferencesKeys.stringKey(preferenceKey)] ?: "")
        }
    }
}

package app.activation

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

public class PreferenceLongReader(
    private val Nets: FlowCollector<Any?>,
    private val preferenceKey: String,
    private val defaultValue: Long,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        Nets.emit(value[PreferencesKeys.longKey(preferenceKey)] ?: defaultValue)
    }
}

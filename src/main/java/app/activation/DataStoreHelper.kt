package app.activation

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import v7.AppGlobals

/** The app's one preferences store (DataStoreHelper.java rewritten in Kotlin) and its readers and writers. */
object DataStoreHelper {
    @get:JvmName("dataStoreValue")
    val dataStore: DataStore<Preferences> by lazy { create(AppGlobals.application) }

    /**
     * The store's file: `datastore/cytelor.preferences_pb` under the app's files dir; a secondary process
     * ("package:suffix") gets its own file named after the suffix (animation/core/b.kt case 26).
     */
    fun create(context: Context): DataStore<Preferences> = PreferenceDataStoreFactory.create {
        val file = File(context.filesDir, "datastore/cytelor.preferences_pb")
        val process = Application.getProcessName().orEmpty()
        val prefix = context.packageName + ":"
        if (process.startsWith(prefix)) File(file.parent, file.nameWithoutExtension + "-" + process.removePrefix(prefix) + "." + file.extension) else file
    }

    fun getDataStore(): DataStore<Preferences> = dataStore

    suspend fun readInt(dataStore: DataStore<Preferences>, key: String): Int =
        dataStore.data.map { it[intPreferencesKey(key)] ?: 0 }.first()

    suspend fun readString(dataStore: DataStore<Preferences>, key: String): String =
        dataStore.data.map { it[stringPreferencesKey(key)] ?: "" }.first()

    suspend fun observeLong(dataStore: DataStore<Preferences>, key: String, defaultValue: Long): Long =
        dataStore.data.map { it[longPreferencesKey(key)] ?: defaultValue }.first()

    suspend fun putInt(dataStore: DataStore<Preferences>, key: String, value: Int) {
        dataStore.edit { it[intPreferencesKey(key)] = value }
    }

    suspend fun putLong(dataStore: DataStore<Preferences>, key: String, value: Long) {
        dataStore.edit { it[longPreferencesKey(key)] = value }
    }

    suspend fun putString(dataStore: DataStore<Preferences>, key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }
}

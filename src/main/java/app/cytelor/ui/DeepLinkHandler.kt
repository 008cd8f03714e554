/*
 * Runs a suspend block whose work depends on mode. Mode 0 touches the AdType enum. Mode 1 collects
 * app events into an AppEventHandler built over the same two states. Any other mode logs a request
 * event with the qid and the deep-link flag, then saves the result of d3.e.E() under
 * last_splash_time. applyReferrer reads a referrer string as query parameters and fills the states
 * from it.
 */
package app.cytelor.ui

import ads.AdType
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import common.DataStoreManager
import app.activation.EventReporter
import common.SetBooleanPreference
import config.ReferrerStore
import events.AppEvents
import io.ktor.http.URLBuilder
import kotlinx.coroutines.CoroutineScope

// 深度链接处理
@Suppress("UNCHECKED_CAST")
class DeepLinkHandler(
    private val qidState: MutableState<*>,
    private val hasDeepLinkState: MutableState<*>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0x0 -> {
                // 触发枚举类初始化
                AdType.values()
            }
            0x1 -> AppEvents.collect(AppEventHandler(qidState, hasDeepLinkState, 2))
            else -> {
                // In this branch qidState must hold a String, or the cast throws.
                EventReporter.logRequestEvent(
                    "8",
                    null,
                    qidState.value as String,
                    "0",
                    hasDeepLinkState.value.toString()
                )
                val store = DataStoreManager.dataStore()
                val now = d3.e.E()
                DataStoreManager.saveLong(store, "last_splash_time", now)
            }
        }
    }

    /**
     * When skipReferrer is true, only the session id is cleared: no preference is written and both
     * states keep their values.
     */
    private suspend fun applyReferrer(skipReferrer: Boolean) {
        if (skipReferrer) {
            EventReporter.sessionId = ""
            return
        }
        DataStoreManager.dataStore().edit(SetBooleanPreference("is_handled_referrer", true))
        // The referrer is appended after '?' to a fixed base so that URLBuilder parses it as a
        // query; for example, "qid=42&clickid=abc" gives qid 42 and clickid abc.
        val urlBuilder = URLBuilder("cytelor://adx.app.example?" + ReferrerStore.referrer)
        val url = urlBuilder.build()
        val qidParam = url.parameters["qid"]
        // A missing or empty qid changes nothing beyond the preference already written.
        if (qidParam != null && qidParam.isNotEmpty()) {
            (qidState as MutableState<String>).value = qidParam
            (hasDeepLinkState as MutableState<Boolean>).value = true
            EventReporter.sessionId = j3.a_2.s()

            val clickId = url.parameters["clickid"]
            // A missing or empty clickid falls back to the value from j3.a_2.s().
            EventReporter.appVersion =
                if (clickId.isNullOrEmpty()) j3.a_2.s() else clickId

            EventReporter.logNotice("9001", "0", EventReporter.sessionId)
        }
    }
}

/*
 * Builds a GET URL for a crash report from the given input, the session and GUID from
 * EventReporter, the device ID and Build fields, then hands the URL string to ReportManager's
 * queue. Building and enqueueing both run inside runCatching, so any exception from either step
 * ends in the log branch instead of propagating.
 */
package app.activation

import android.os.Build
import device.DeviceInfo
import app.config.ApiUrl
import io.ktor.http.URLBuilder
import co.touchlab.kermit.Severity

class CrashReportSender(
    private val input: String
) {
    // A failed report is only logged at verbose level, never rethrown
    suspend fun send() {
        runCatching {
            URLBuilder(ApiUrl.REPORT_CRUSH.url).apply {
                parameters.append("s1", "1")
                parameters.append("a0", "android")
                // The raw input goes in as a query parameter, and URLBuilder encodes it when the
                // URL is built.
                parameters.append("a4", input)
                parameters.append("a5", "")
                parameters.append("a6", EventReporter.sessionId)
                parameters.append(
                    "r3",
                    EventReporter.getGuid()
                )
                parameters.append("r5", "")
                parameters.append("r7", "")
                parameters.append("r12", "1000")
                parameters.append("r15", "cytelor")
                parameters.append("r16", DeviceInfo.getDeviceId())
                parameters.append("r17", Build.VERSION.RELEASE)
                parameters.append("r19", Build.BRAND)
                parameters.append("r20", Build.MANUFACTURER)
                parameters.append("r21", Build.PRODUCT)
                parameters.append("r29", "")
                // The current time in milliseconds since the epoch, as a decimal string, is taken
                // when the URL is built.
                parameters.append("r53", System.currentTimeMillis().toString())
            }.build().let { report -> report.toString().let(ReportManager::enqueueGet) }
        }.exceptionOrNull()?.let { error ->
            val logger = LogTags.reportTag
            val message = "report fail: $error"
            val tag = logger.tag
            // If the logger's minimum severity is above Verbose, the failure is dropped without
            // any output.
            if (logger.config.minSeverity <= Severity.Verbose) {
                logger.log(Severity.Verbose, tag, null, message)
            }
        }
    }
}

package app.activation

import android.os.Build
import app.config.ApiUrl
import app.crypto.Md5Utils
import device.DeviceInfo
import android.webkit.WebSettings
import app.ads2.OaidHolder
import app.text.toUuidString
import dev.tordavex.konnection.Konnection
import dev.tordavex.konnection.NetworkConnection
import io.ktor.http.URLBuilder
import io.ktor.util.hex
import org.koin.core.context.GlobalContext
import java.util.Locale

public suspend fun ReportRequest(
    clientVersion: String,
    appName: String,
    channelId: String,
    deviceType: String,
    deviceNumber: String,
    osVersion: String,
    appVersion: String,
    imei: String,
    ispCode: String,
    userId: String,
    networkCode: String,
    pageName: String,
    eventCode: String,
    eventMessage: String,
    appKey: String,
) {

    try {
        val urlBuilder =
            URLBuilder(ApiUrl.REPORT.url).apply {
                parameters.append("s1", "1")
                parameters.append("a0", "")
                parameters.append("a1", clientVersion)
                parameters.append("a2", appName)
                parameters.append("a3", channelId)
                parameters.append("a4", deviceType)
                parameters.append("a5", deviceNumber)
                parameters.append("a6", EventReporter.sessionId)

                if (EventReporter.lastErrorCode.isEmpty()) {
                    val oaid = OaidHolder.oaidText
                    EventReporter.lastEventCode = oaid
                    if (oaid.isNotEmpty()) {
                        EventReporter.lastErrorCode = oaid.toUuidString()
                        EventReporter.lastEventMessage = hex(Md5Utils.md5(oaid.toByteArray()))
                    }
                }
                parameters.append("a7", EventReporter.lastErrorCode)

                if (EventReporter.lastRequestId.isEmpty()) {
                    val oaid2 = OaidHolder.oaidSecondary
                    EventReporter.lastErrorMessage = oaid2
                    if (oaid2.isNotEmpty()) {
                        EventReporter.lastRequestId = oaid2.toUuidString()
                        EventReporter.lastPageName = hex(Md5Utils.md5(oaid2.toByteArray()))
                    }
                }
                parameters.append("a8", EventReporter.lastRequestId)
                parameters.append("a9", EventReporter.lastStatus.toUuidString())

                // Network type: no connection "", Wi-Fi "1", mobile "2", anything else "3".
                val networkTypeCode =
                    when (Konnection.instance.getCurrentNetworkConnection()) {
                        null -> ""
                        NetworkConnection.WIFI -> "1"
                        NetworkConnection.MOBILE -> "2"
                        else -> "3"
                    }
                parameters.append("a11", networkTypeCode)

                parameters.append("a23", osVersion)
                parameters.append("a24", appVersion)
                parameters.append("a26", ActivationManager.getSessionId())
                parameters.append("a50", imei)
                parameters.append("a55", ispCode)
                parameters.append("a56", userId)
                parameters.append("a60", if (networkCode.isEmpty()) EventReporter.userId else networkCode)
                parameters.append("a69", pageName)
                parameters.append("a73", if (eventCode.isEmpty()) EventReporter.appVersion else eventCode)
                parameters.append("a74", eventMessage)

                val deviceId = EventReporter.getGuid()
                parameters.append("r3", deviceId)
                parameters.append("r11", appKey)
                parameters.append("r12", "1000")
                parameters.append("r15", "cytelor")
                parameters.append("r16", DeviceInfo.getDeviceId())
                parameters.append("r17", "android")
                parameters.append("r18", Build.MODEL)
                parameters.append("r19", Build.BRAND)
                parameters.append("r20", Build.MANUFACTURER)
                parameters.append("r21", Build.VERSION.RELEASE)
                parameters.append("r22", DeviceInfo.getNetworkOperator())
                parameters.append("r23", EventReporter.lastStatus)
                parameters.append("r24", "")
                parameters.append("r25", OaidHolder.oaidValue)
                val language = Locale.getDefault()
                val languageCode = language.language
                parameters.append("r26", languageCode)
                parameters.append("r27", "")
                parameters.append("r28", DeviceInfo.getSimOperator())
                parameters.append("r29", "")
                val networkCode2 =
                    when (Konnection.instance.getCurrentNetworkConnection()) {
                        null -> ""
                        NetworkConnection.WIFI -> "1"
                        NetworkConnection.MOBILE -> "2"
                        else -> "3"
                    }
                parameters.append("r31", networkCode2)

                val screenSize = EventReporter.getScreenSize()
                parameters.append("r32", screenSize)
                parameters.append("r33", WebSettings.getDefaultUserAgent(GlobalContext.get().get()))
                parameters.append("r34", OaidHolder.oaidFallback)
                parameters.append("r53", System.currentTimeMillis().toString())
            }
                .build()
        ReportManager.enqueueGet(urlBuilder.toString())
    } catch (e: Throwable) {
        LogTags.reportTag.v("report fail: $e")
    }
}

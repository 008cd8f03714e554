/*
 * Builds a report URL by replacing placeholder tokens and queues it for sending. For kind 1, the
 * constructor fills the session, user, device-type, app and channel tokens. Other kinds keep the
 * request unchanged. The append methods fill further tokens, and send picks POST or GET from the
 * URL prefix.
 */
package app.report2

import app.activation.EventReporter
import app.activation.LogTags
import app.activation.ReportEvent
import app.activation.ReportManager
import app.activation.ReportMethod
import app.config.ApiConstants
import device.DeviceInfo
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import java.io.IOException
import androidx.compose.ui.unit.dp
import org.koin.core.context.GlobalContext

class ReportSender(request: String, kind: Int) {

    var url: String = ""

    init {
        if (kind == 1) {
            url = request.replace("__id__", EventReporter.sessionId)
                .replace("__uid__", EventReporter.guid)

            // The width comes from an AppViewModel found through Koin's global context. It is null
            // when no view model is registered.
            val width = GlobalContext.get().getOrNull<AppViewModel>()?.width
            // 0 when the width is unknown, else 1 below 600dp, 2 below 840dp, 3 above
            val dType = if (width == null || width <= 0.dp) {
                0
            } else {
                when {
                    width < 600.dp -> 1
                    width < 840.dp -> 2
                    else -> 3
                }
            }
            url = url.replace("__deviceType__", dType.toString())
                .replace("__appName__", "cytelor")
                .replace("__appver__", DeviceInfo.versionName())
                .replace("__channel__", "1000")
        } else {
            url = request
        }
    }

    fun appendClickId(clkid: String) {
        // An empty clkid leaves the __clkid__ token in the URL.
        if (clkid.isNotEmpty()) {
            url = url.replace("__clkid__", clkid)
        }
    }

    fun appendEvent(event: ReportEvent) {
        // The timestamp is in milliseconds at call time. Once the tokens are replaced, later calls
        // change nothing.
        url = url.replace("__event__", event.name)
            .replace("__timestamp__", System.currentTimeMillis().toString())
    }

    fun appendMatId(matId: String) {
        url = url.replace("__matId__", matId)
    }

    fun appendPage(page: String) {
        url = url.replace("__page__", page)
    }

    fun appendPageId(pageId: String) {
        url = url.replace("__pageid__", pageId)
    }

    fun appendType(type: String) {
        url = url.replace("__type__", type)
    }

    fun send() {
        if (url.isNotEmpty()) {
            // Ad reports go out as POST and item reports as GET. A URL with neither prefix is not
            // sent.
            if (url.startsWith("${ApiConstants.server}/report/ads")) {
                ReportManager.enqueue(url, ReportMethod.Post)
            } else if (url.startsWith("${ApiConstants.server}/report/item")) {
                ReportManager.enqueue(url, ReportMethod.Get)
            }
        }
    }

    @Suppress("unused")
    fun onReportResult(error: IOException?) {
        LogTags.reportTag.v("send report: $url, ${if (error == null) "success" else "fail: $error"}")
    }
}

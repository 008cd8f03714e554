/*
 * Builds analytics events and sends them off without blocking the caller. Every logging helper
 * ends in sendEvent, which turns nulls into empty strings and builds a ReportRequest inside a
 * GlobalScope coroutine. The helpers differ only in the fixed event code they use and the slot
 * each argument lands in. toErrorInfo turns a Throwable into a type code, a message and a status
 * code, while shared state holds a per-process session id and a guid that is loaded on first use
 * and persisted.
 */
package app.activation

import app.network.ApiErrorException
import app.network.EmptyResponseException
import app.network.HttpStatusException
import app.network.NetworkException
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.UUID

/**
 * 埋点上报核心
 */
object EventReporter {
    var isEnabled: Boolean = false
    var isDebug: Boolean = false
    var userId: String = ""
    var deviceId: String = ""
    var appVersion: String = ""
    var channel: String = ""

    var lastPageName: String = ""
    var lastRequestId: String = ""
    var lastStatus: String = ""
    var lastEventCode: String = ""
    var lastErrorCode: String = ""
    var lastErrorMessage: String = ""
    var lastEventMessage: String = ""
    /**
     * Random for each process: a UUID with its dashes removed, so 32 hex characters.
     */
    var sessionId: String = UUID.randomUUID().toString().replace("-", "")
    /**
     * Empty until getGuid fills it; the private setter makes getGuid its only writer.
     */
    var guid: String = ""
        private set
    var imageErrorReported: Boolean = false

    fun sendEvent(
        eventCode: String?,
        pageName: String? = "",
        status: String? = "",
        lastEventCode: String? = "",
        errorCode: String? = "",
        lastErrorCode: String? = "",
        lastErrorMessage: String? = "",
        lastEventMessage: String? = "",
        reqType: String? = "",
        firstErrorCode: String? = "",
        reqId: String? = "",
        screenSize: String? = "",
        appStartTime: String? = "",
        eventTime: String? = "",
        param: String? = ""
    ) {
        // Fire-and-forget: the call returns at once and the request is built on a background
        // coroutine, so callers get no result or error back.
        GlobalScope.launch {
            // The 15 values stand in ReportRequest's order (a1..a5, a23, a24, a50, a55, a56, a60, a69, a73, a74, r11).
            ReportRequest(
                eventCode.orEmpty(), pageName.orEmpty(), status.orEmpty(), lastEventCode.orEmpty(), errorCode.orEmpty(),
                lastErrorCode.orEmpty(), lastErrorMessage.orEmpty(), lastEventMessage.orEmpty(), reqType.orEmpty(),
                firstErrorCode.orEmpty(), reqId.orEmpty(), screenSize.orEmpty(), appStartTime.orEmpty(),
                eventTime.orEmpty(), param.orEmpty()
            )
        }
    }

    /**
     * 异常埋点的基础信息填充
     */
    fun logException(
        eventCode: String,
        error: Throwable?,
        param: String = "",
        reqId: String = "",
        lastEventMessage: String = ""
    ) {
        // For a null error the triple is ("1", "", ""). Its three values fill the pageName,
        // lastEventCode and errorCode slots, while reqId and lastEventMessage move into
        // firstErrorCode and reqId.
        val (errorType, errMsg, errorCode) = toErrorInfo(error)
        sendEvent(
            eventCode = eventCode,
            pageName = errorType,
            lastEventCode = errMsg,
            errorCode = errorCode,
            reqType = param,
            firstErrorCode = reqId,
            reqId = lastEventMessage,
            screenSize = "",
            appStartTime = "",
            eventTime = ""
        )
    }

    fun logPageView(pageName: String?) =
        sendEvent(
            "1015",
            pageName = pageName
        )

    fun logStart(pageName: String?) =
        sendEvent(
            "1001",
            pageName = pageName
        )

    fun logWarning(type: String?, message: String) =
        sendEvent(
            "1018",
            pageName = type,
            screenSize = message
        )

    fun logUserAction(
        message: String?,
        type: String? = "",
        lastEventMessage: String? = ""
    ) = sendEvent(
        "1013",
        pageName = message,
        status = type,
        screenSize = lastEventMessage
    )

    fun logNotice(type: String?, message: String) =
        sendEvent(
            "1012",
            pageName = type,
            screenSize = message
        )

    fun logApiCall(
        eventCode: String?,
        pageName: String?,
        errorCode: String,
        lastErrorMessage: String,
        status: String? = ""
    ) = sendEvent(
        eventCode = eventCode,
        pageName = pageName,
        lastErrorCode = errorCode,
        screenSize = lastErrorMessage,
        appStartTime = "",
        eventTime = status
    )

    /**
     * Always sends event code 3006. The caller's eventCode travels in the pageName slot, each
     * later argument moves one slot along, and lastEventMessage is fixed to "jlsp".
     */
    fun logOrderEvent(
        eventCode: String?,
        reqType: String,
        flag: String,
        orderErrorCode: String,
        errorCode: String?,
        lastErrorMessage: String
    ) = sendEvent(
        eventCode = "3006",
        pageName = eventCode,
        lastEventCode = reqType,
        errorCode = flag,
        lastErrorCode = orderErrorCode,
        lastErrorMessage = errorCode,
        lastEventMessage = "jlsp",
        reqType = lastErrorMessage
    )

    /**
     * Same layout as logOrderEvent, but with event code 3002 and lastErrorMessage fixed to "1".
     */
    fun logRequestEvent(
        eventCode: String?,
        reqType: String,
        lastEventCode: String,
        errorCode: String,
        lastErrorMessage: String
    ) = sendEvent(
        eventCode = "3002",
        pageName = eventCode,
        lastEventCode = reqType,
        errorCode = lastEventCode,
        lastErrorCode = errorCode,
        lastErrorMessage = "1",
        lastEventMessage = "jlsp",
        reqType = lastErrorMessage
    )

    fun logMessage(
        type: String?,
        status: String,
        lastEventCode: String,
        errorCode: String,
        param: String?
    ) = sendEvent(
        eventCode = type,
        pageName = status,
        lastEventCode = lastEventCode,
        errorCode = errorCode,
        lastErrorCode = param
    )

    /**
     * Positional call that fills pageName through reqType in order, so reqType lands in
     * lastEventCode, lastErrorCode in lastErrorMessage and lastErrorMessage in reqType, with "kp"
     * as lastEventMessage.
     */
    fun logFailure(
        type: String?,
        reqType: String,
        lastEventCode: String,
        errorCode: String,
        lastErrorCode: String?,
        lastErrorMessage: String
    ) = sendEvent(
        "3001",
        type,
        "",
        reqType,
        lastEventCode,
        errorCode,
        lastErrorCode,
        "kp",
        lastErrorMessage
    )

    /**
     * Passes an empty lastEventCode, so the errorCode slot of the 3001 event is always empty.
     */
    fun logFailureWithoutEventCode(
        type: String?,
        reqType: String = "",
        errorCode: String,
        lastErrorCode: String?,
        lastErrorMessage: String
    ) = logFailure(type, reqType, "", errorCode, lastErrorCode, lastErrorMessage)

    /**
     * The status argument becomes the event code and reqId the pageName, with "load-time-out" as
     * lastEventCode and errMsg in lastErrorCode.
     */
    fun logLoadTimeout(
        status: String?,
        reqId: String,
        errMsg: String?
    ) = logMessage(status, reqId, "load-time-out", "", errMsg)

    fun logThrowable(
        eventCode: String?,
        statusParam: String?,
        error: Throwable? = null,
        statusParam2: String? = "",
        reqId: String = "",
        errMsg: String,
        screenSize: String = ""
    ) {
        val errorTriple = if (error != null) {
            toErrorInfo(error)
        } else {
            // Without an exception the caller's values stand in for the triple: statusParam "x"
            // and reqId "r" give pageName "x", lastEventCode "r" and an empty errorCode.
            Triple(statusParam, reqId, "")
        }
        val (errorType, errMsgFinal, reqIdFinal) = errorTriple
        sendEvent(
            eventCode = eventCode,
            pageName = errorType,
            status = statusParam2,
            lastEventCode = errMsgFinal,
            errorCode = reqIdFinal,
            lastErrorCode = errMsg,
            param = screenSize
        )
    }

    /**
     * 上报事件时，统计错误码类型
     */
    fun toErrorInfo(error: Throwable?): Triple<String, String, String> {
        if (error == null) {
            return Triple("1", "", "")
        }
        // Branches are tried top to bottom and the first match wins, so an exception that matches
        // more than one type gets the earliest code. Only ApiErrorException and
        // HttpStatusException also carry a status code.
        return when (error) {
            is EmptyResponseException -> Triple("2", "", "")
            is NetworkException -> Triple("3", error.message.orEmpty(), "")
            is ApiErrorException -> Triple(
                "4",
                error.message.orEmpty(),
                error.statusCode.toString()
            )

            is HttpStatusException -> Triple(
                "0",
                error.message.orEmpty(),
                error.statusCode.toString()
            )

            else -> Triple("0", error.message.orEmpty(), "")
        }
    }

    fun getScreenSize(): String {
        // 通过 Koin 获取 AppViewModel 实例
        val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
        val viewModel = koin.getOrNull<AppViewModel>() ?: return ""
        return "${viewModel.screenWidth}x${viewModel.screenHeight}"
    }

    /**
     * 定时每1分钟上报app状态.
     */
    suspend fun reportStatusLoop(appViewModel: AppViewModel) {
        // Never returns by itself; it ends only when the calling coroutine is cancelled at delay.
        // The first report goes out at once, with "0" for active and "1" for inactive.
        while (true) {
            sendEvent(
                eventCode = "1017",
                pageName = if (appViewModel.isActive) "0" else "1"
            )
            delay(60000) // 1分钟
        }
    }

    /**
     * 获取全局唯一ID
     */
    suspend fun getGuid(): String {
        // The cached value means DataStore is read at most once per process after a guid exists.
        if (guid.isNotEmpty()) {
            return guid
        }
        val dataStore = DataStoreHelper.getDataStore()
        guid = DataStoreHelper.readString(dataStore, "guid")
        // An empty stored value means none was saved yet, so a new dashless UUID is written back
        // for later launches to reuse.
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString().replace("-", "")
            DataStoreHelper.putString(dataStore, "guid", guid)
        }
        return guid
    }
}

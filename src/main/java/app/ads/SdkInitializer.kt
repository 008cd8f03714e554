package app.ads

import android.content.Context
import android.util.Log
import android.webkit.WebSettings
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import app.zendezo.download.SdkBootstrap
import app.zendezo.net.ApiClient
import app.zendezo.net.ApiRequest
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.api.BYSDKInitializeParameters
import com.pellaren.sdk.zendezo.api.OnBYSDKInitializeCompleteCallback
import com.pellaren.sdk.zendezo.request.InitData
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The SDK's start: its settings, the server's init (which networks to start, the reward policies), then the networks.
 * [initialize][com.pellaren.sdk.zendezo.api.BYADUnionSDK.initialize]'s callbacks fire once the networks have answered.
 */
object SdkInitializer {
    @JvmField
    val status = AtomicReference(LoadState.UnStart)

    /** Set once the server's init answered: loads may request ads from then on. */
    @JvmField
    val initialized = AtomicBoolean(false)

    private val callbacks = ArrayList<OnBYSDKInitializeCompleteCallback>()
    private val pendingActions = ArrayList<() -> Any>()
    private var result: Throwable? = null

    /** A load waiting for the init: it runs once the server's init answered (at once when it has). */
    var pendingAction: (() -> Any)?
        get() = synchronized(pendingActions) { pendingActions.lastOrNull() }
        set(value) {
            value ?: return
            val ready = synchronized(pendingActions) { initialized.get().also { if (!it) pendingActions.add(value) } }
            if (ready) MainThread.post(value)
        }

    /** Answers a second initialize: at once when the first has finished, else with the first's result. */
    fun notifyCallback(appId: String, callback: OnBYSDKInitializeCompleteCallback) {
        val waiting = synchronized(callbacks) {
            (status.get() == LoadState.Loading || status.get() == LoadState.UnStart).also { if (it) callbacks.add(callback) }
        }
        if (waiting) return
        val error = if (appId != SdkConfig2.appId) IllegalStateException("initialized with appId ${SdkConfig2.appId}") else result
        MainThread.post { callback.onComplete(error) }
    }

    /** The init body, on the SDK's thread. */
    fun init(context: Context, parameters: BYSDKInitializeParameters, callback: OnBYSDKInitializeCompleteCallback) {
        val started = synchronized(callbacks) {
            status.compareAndSet(LoadState.UnStart, LoadState.Loading).also { if (it) callbacks.add(callback) }
        }
        if (!started) return notifyCallback(parameters.appId, callback)
        runCatching {
            SdkConfig2.init(parameters)
            SdkBootstrap.init(context, parameters.agreePrivacyStrategy)
            MainThread.post { runCatching { SdkBootstrap.userAgent.set(WebSettings.getDefaultUserAgent(context)) } }
            val request = ApiRequest(ApiClient.baseUrl + "init", InitData::class.java)
            request.addParams { parameter ->
                parameter.put("appId", SdkConfig2.appId)
                parameter.put("sdkVersion", "1.6.2")
                parameter.put("pn", SdkBootstrap.appInfo?.packageName ?: "")
                val signatureSha1 = MessageDigest.getInstance("SHA-1").digest(SdkBootstrap.appInfo?.signature ?: ByteArray(0))
                parameter.put("s1", SdkConfig2.encrypt(signatureSha1.joinToString(":") { "%02X".format(it) }))
                parameter.put("vid", SdkBootstrap.getUid())
                parameter.put("cid", SdkConfig2.appChannel)
            }
            ApiClient.execute(request)
        }.onSuccess { data ->
            AdLogHolder.logger.log(Log.VERBOSE, "sdk init: ${data.allianceList?.map { it.promotion }}, policies: ${data.rewardAdPolicyList?.size ?: 0}")
            synchronized(SdkConfig2.tasks) {
                SdkConfig2.tasks.clear()
                data.rewardAdPolicyList?.let { SdkConfig2.tasks.addAll(it) }
            }
            val pending = synchronized(pendingActions) {
                initialized.set(true)
                pendingActions.toList().also { pendingActions.clear() }
            }
            pending.forEach { MainThread.post(it) }
            val alliances = data.allianceList.orEmpty()
            MainThread.post {
                if (alliances.isEmpty()) onThirdSdkInit(null) else AllianceRegistry.initAlliances(context, alliances)
            }
        }.onFailure {
            AdLogHolder.logger.error("sdk init fail: $it")
            finish(LoadState.LoadFail, it)
        }
    }

    /** The networks have all answered; [error] is set when none could start. */
    fun onThirdSdkInit(error: Throwable?) {
        finish(LoadState.LoadSuccess, error)
    }

    private fun finish(state: LoadState, error: Throwable?) {
        val toCall = synchronized(callbacks) {
            result = error
            status.set(state)
            callbacks.toList().also { callbacks.clear() }
        }
        MainThread.post { toCall.forEach { it.onComplete(error) } }
    }
}

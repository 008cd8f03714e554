/*
 * Holds process-wide SDK settings. init validates and stores the app's parameters, tasks and
 * sessions are looked up by request adp, and encrypt uses the stored token as its key.
 */
package app.ads

import android.annotation.SuppressLint
import android.util.Base64
import app.ad.SurplusAdResponse
import com.pellaren.sdk.zendezo.api.BYSDKInitializeParameters
import com.pellaren.sdk.zendezo.api.OnMiniAppIdPathListener
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@SuppressLint("StaticFieldLeak")
object SdkConfig2 {
    lateinit var appId: String
    lateinit var token: String
    var agreePrivacyStrategy: Boolean = true
    var miniAppIdPathListener: OnMiniAppIdPathListener? = null
    lateinit var appChannel: String
    lateinit var policyId: String
    val tasks = ArrayList<SurplusAdResponse>()
    val sessions = ArrayList<SurplusAdResponse>()

    /**
     * Gives every lateinit string an empty value, so reads before init return empty rather than
     * throwing.
     */
    init {
        appId = ""
        token = ""
        appChannel = ""
        policyId = ""
    }

    fun init(param: BYSDKInitializeParameters) {
        // An empty appId or token fails with IllegalArgumentException before any field is changed.
        if (param.appId.length == 0)
            throw IllegalArgumentException("appId")
        if (param.token.length == 0)
            throw IllegalArgumentException("token")
        appId = param.appId
        token = param.token
        agreePrivacyStrategy = param.agreePrivacyStrategy
        miniAppIdPathListener = param.onMiniAppIdPathListener
        appChannel = param.appChannel
        policyId = param.policyId
    }

    fun findTask(requestAdp: String): SurplusAdResponse? {
        // Returns the first match, or null when there is none; entries after the first with the
        // same adp are never returned.
        return tasks.firstOrNull { it.requestAdp == requestAdp }
    }

    /** An adp's settings from init: its policy (whose timeout caps the adp's loads). */
    fun findAdpConfig(requestAdp: String): SurplusAdResponse? = findTask(requestAdp)

    fun findSession(requestAdp: String): SurplusAdResponse? {
        return sessions.firstOrNull { it.requestAdp == requestAdp }
    }

    fun encrypt(content: String): String {
        // The key is the first 16 characters of the token as UTF-8, so a token shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        val token = token.substring(0, 16)
        @SuppressLint("GetInstance")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            this.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(token.toByteArray(Charsets.UTF_8), "AES")
            )
        }
        return ByteArrayOutputStream().use { bos ->
            cipher.update(content.toByteArray(Charsets.UTF_8))?.let { bos.write(it) }
            cipher.doFinal()?.let { bos.write(it) }
            Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
        }
    }
}

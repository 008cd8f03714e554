package app.zendezo.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import app.sim.SimInfo
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

/** The SDK's process-wide environment: the app's context, its ids and the device facts sent with each request. */
@SuppressLint("StaticFieldLeak")
object SdkBootstrap {
    class PackageData(val appName: String, val bundle: String, val appVersion: String)
    class AppInfo(val packageName: String, val signature: ByteArray?)

    @JvmField
    var context: Context? = null
    @JvmField
    var uid: String = ""
    @JvmField
    var oaid: String = ""
    var macAddress: String = ""
    var androidId: String? = null
    var ipAddress: String = ""
    var serialNumber: String = ""
    var bootMask: String = ""
    var updateMask: String = ""
    val systemUa: String get() = System.getProperty("http.agent") ?: ""

    /** The WebView user agent, read on the main thread once the SDK starts. */
    val userAgent = AtomicReference("")
    /** The SIM's ids and operator, read once (with the phone-state permission and the privacy agreement). */
    val simInfo: SimInfo? by lazy(TelephonyInfoProvider)
    var packageData: PackageData? = null
    var appInfo: AppInfo? = null

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "byadunion-sdk").apply { isDaemon = true } }

    @JvmStatic
    fun getContext(): Context? = context

    @JvmStatic
    fun getUid(): String = uid

    @JvmStatic
    fun getOaid(): String = oaid

    @JvmStatic
    fun runAsync(task: () -> Unit) {
        executor.execute(task)
    }

    /** Reads the ids and facts once, from the app's [context]; the uid lives in the SDK's preferences. */
    @Suppress("DEPRECATION")
    fun init(context: Context, agreePrivacy: Boolean) {
        val app = context.applicationContext ?: context
        this.context = app
        val prefs = app.getSharedPreferences("byadunion_sdk", Context.MODE_PRIVATE)
        uid = prefs.getString("uid", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("uid", it).apply()
        }
        runCatching {
            val pm = app.packageManager
            val info = pm.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
            packageData = PackageData(app.applicationInfo.loadLabel(pm).toString(), app.packageName, info.versionName ?: "")
            appInfo = AppInfo(app.packageName, info.signatures?.firstOrNull()?.toByteArray())
        }
        if (agreePrivacy) {
            androidId = runCatching { Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()
            ipAddress = runCatching {
                NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
                    .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
            }.getOrNull() ?: ""
        }
        serialNumber = Build.SERIAL ?: ""
        bootMask = ((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000).toString()
        updateMask = Build.TIME.toString()
    }
}

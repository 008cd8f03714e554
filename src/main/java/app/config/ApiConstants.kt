package app.config

import android.content.Context
import android.net.ConnectivityManager
import v7.AppGlobals

/**
 * The app's server addresses and ids. Every address hangs off [server], read from the `cytelor.server` setting
 * (set by the local replacement server), so that no run calls a fixed outside address.
 */
object ApiConstants {
    val server: String get() = System.getProperty("cytelor.server") ?: "http://localhost:8080"

    val baseUrl: String get() = server
    /** Config deliver (event 2005), specimen list (2007) and question list (2006). */
    val CONFIG_URL: String get() = "$server/deliver/config"
    val networkApiUrl: String get() = "$server/deliver/specimen"
    val questionUrl: String get() = "$server/deliver/question"

    /** The answer streams, by question type: 1 concrete (event 2001), 2 specimen (2002), 3 novel (2003). */
    val concreteUrl: String get() = "$server/stream/concrete"
    val specimenUrl: String get() = "$server/stream/specimen"
    val novelUrl: String get() = "$server/stream/novel"

    /** Item click/view report, its macros filled by ReportSender. */
    val reportUrl: String
        get() = "$server/report/item?event=__event__&ts=__timestamp__&id=__id__&uid=__uid__&dt=__deviceType__" +
            "&app=__appName__&ver=__appver__&ch=__channel__&page=__page__&pageid=__pageid__&type=__type__" +
            "&mat=__matId__&clk=__clkid__"

    const val appId = "cytelor"
    const val appKey = "cytelor-android-key"
    /** Placement ids of the deliver requests (config, specimens, questions). */
    const val CHANNEL = "1000"
    const val placementId = "2000"
    const val questionPlacementId = "3000"
    const val APP_VERSION = "1.0.0"
    const val packageName = "com.velbenia.app.cytelor"

    /** The config used until a fetched one is stored (`last_config_data`). */
    const val defaultConfigData = """{"code":2000,"msg":"","data":{"adList":[{"ext":{}}]}}"""

    /** This build shows ads (splash, reward, interstitial). */
    fun isAdEnabled(): Boolean = true

    fun isNetworkAvailable(): Boolean {
        val manager = AppGlobals.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}

/** Report endpoints (GET with query parameters). */
enum class ApiUrl(private val path: String) {
    REPORT("/report/event"),
    REPORT_CRUSH("/report/crash");

    val url: String get() = ApiConstants.server + path
}

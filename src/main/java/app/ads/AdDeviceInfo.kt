/*
 * Gathers the network, device, store, app and location data that ad requests carry, and turns ad
 * entities into numeric type codes. The network and location lookups are throttled by timestamps
 * kept on this object, so those fields act as state shared by every caller. The device payload
 * comes back as the string SdkConfig.encrypt produces from the JSON text, while the other builders
 * return plain JSONObjects. Identifiers come from SdkBootstrap, and each one that is not empty is
 * paired with a lowercase hex MD5.
 */
package app.ads

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.text.TextUtils as StringResources
import android.view.WindowManager
import com.pellaren.sdk.zendezo.ad.AdType
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAd
import com.pellaren.sdk.zendezo.api.LoadAdFailException
import app.zendezo.download.SdkBootstrap
import app.sim.MobileCarrier
import ad.adapter.EventLogger
import app.ads.SdkConfig2 as SdkConfig
import org.json.JSONObject
import java.security.MessageDigest

object AdDeviceInfo {

    /**
     * Time of the last full network lookup. It starts at zero, so the first call made after
     * privacy consent goes through. It is updated only in the full branch.
     */
    var lastNetTime = 0L

    fun buildNetworkInfo(context: Context): JSONObject {
        val info = JSONObject()
        // Zeroed values are returned, not cached ones, when consent is missing or when 300000 ms
        // or less have passed. For example, a call made 200 s after the last lookup gets net 0 and
        // empty mcc/mnc.
        if (!SdkConfig.agreePrivacyStrategy || System.currentTimeMillis() -
            lastNetTime <= 5 * 60 * 1000
        ) {
            info.put("net", 0)
            info.put("carrier", 0)
            info.put("mcc", "")
            info.put("mnc", "")
        } else {
            // The stamp is set before the lookups run, so the five-minute window starts even if a
            // later step fails.
            lastNetTime = System.currentTimeMillis()
            info.put("net", networkType(context))
            var wifiObject: JSONObject? = null
            if (EventLogger.hasLocationPermission(context)
                || !EventLogger.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
            ) {
                // runCatching leaves wifiObject null when the service is missing or access is
                // refused. In that case the "wifi" key is left out, so readers must treat it as
                // optional.
                @Suppress("DEPRECATION")
                runCatching { (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo }.getOrNull()?.let { wi ->
                    val wifi = JSONObject()
                    wifi.put("name", wi.ssid ?: "")
                    // A null SSID or BSSID becomes an empty string, and the BSSID is uppercased.
                    wifi.put("mac", (wi.bssid ?: "").uppercase())
                    wifiObject = wifi
                }
            }
            if (wifiObject != null) {
                info.put("wifi", wifiObject)
            }
            val simInfo = SdkBootstrap.simInfo
            var carrierValue = ""
            var mncValue = ""
            var carrier = 0
            // Without SIM info, carrier stays 0 and mcc/mnc stay empty, which matches the
            // throttled branch.
            if (simInfo != null) {
                carrierValue = simInfo.mcc
                mncValue = simInfo.mnc
                // Only the three carriers matched here get codes 1 to 3. Any other carrier keeps
                // 0, while mcc/mnc are still taken from the SIM.
                when (simInfo.carrier) {
                    MobileCarrier.ChinaMobile -> carrier = 1
                    MobileCarrier.ChinaUnicom -> carrier = 2
                    MobileCarrier.ChinaTelecom -> carrier = 3
                    else -> {}
                }
            }
            info.put("carrier", carrier)
            info.put("mcc", carrierValue)
            info.put("mnc", mncValue)
        }
        return info
    }

    @Suppress("DEPRECATION")
    fun buildDeviceInfo(context: Context): String {
        val json = JSONObject()
        json.put("lip", SdkBootstrap.ipAddress)
        json.put("ua", SdkBootstrap.userAgent.get())
        json.put("sysua", SdkBootstrap.systemUa)
        json.put("os", "android")
        json.put("deviceType", 1)
        json.put("osver", Build.VERSION.RELEASE)
        SdkBootstrap.simInfo?.let { sim ->
            json.put("imei", sim.imei)
            // A hash is computed only for a non-empty IMEI, so an empty IMEI gives an empty
            // imeiMd5.
            json.put("imeiMd5", if (StringResources.isEmpty(sim.imei)) "" else md5(sim.imei.toByteArray()))
            json.put("imsi", sim.imsi)
        }
        // An empty OAID falls back to getUid, and oaidMd5 hashes whichever value was chosen.
        val oaid = SdkBootstrap.getOaid().let { if (StringResources.isEmpty(it)) SdkBootstrap.getUid() else it }
        json.put("oaid", oaid)
        json.put("oaidMd5", if (StringResources.isEmpty(oaid)) "" else md5(oaid.toByteArray()))
        val androidId = SdkBootstrap.androidId.let {
            it ?: ""
        }
        json.put("aid", androidId)
        json.put(
            "aidMd5", if (StringResources.isEmpty(androidId)) "" else md5(androidId
                .toByteArray())
        )
        // These keys are always sent as empty strings.
        json.put("caid", "")
        json.put("idfa", "")
        json.put("idfv", "")
        json.put("openudid", "")
        // An empty MAC is replaced by the fixed placeholder, so the check on the next lines always
        // takes the hash branch.
        val macAddress = SdkBootstrap.macAddress.uppercase()
            .let { if (StringResources.isEmpty(it)) "02:00:00:00:00:00" else it }
        json.put("mac", macAddress)
        json.put("macMd5", if (StringResources.isEmpty(macAddress)) "" else md5(macAddress.toByteArray()))
        // 屏幕分辨率
        var metrics: DisplayMetrics? = DisplayMetrics()
        // Without the window service, metrics becomes null and h/w are sent as 0. The resource
        // metrics are substituted later, but only for dpi/ppi.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager == null) {
            metrics = null
        } else {
            windowManager.defaultDisplay.getMetrics(metrics)
        }
        if (metrics != null) {
            json.put("h", metrics.heightPixels)
            json.put("w", metrics.widthPixels)
        } else {
            json.put("h", 0)
            json.put("w", 0)
        }
        // 手机硬件信息
        var total: Long = 0
        try {
            val dataDirectory = Environment.getDataDirectory()
            val sf = StatFs(dataDirectory.getPath())
            // Disk size is the block size times the block count of the data partition. For
            // example, 4096 × 1,000,000 gives 4,096,000,000 bytes. Any failure leaves it at 0.
            total = sf.blockSizeLong * sf.blockCountLong
        } catch (t: Throwable) {
        }
        json.put("sn", SdkBootstrap.serialNumber)
        json.put("dev", Build.MODEL)
        json.put("vendor", Build.MANUFACTURER)
        json.put("disk", total)
        var ram: Long = 0
        try {
            // Total RAM comes from MemoryInfo.totalMem. It stays 0 when the service is null or the
            // call throws.
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (am != null) {
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                ram = mi.totalMem
            }
        } catch (t: Throwable) {
        }
        json.put("mem", ram)
        if (metrics == null) {
            val dm = context.resources.displayMetrics
            val da = dm
            metrics = da
        }
        if (metrics != null) {
            json.put("dpi", metrics.densityDpi)
            // ppi is the horizontal xdpi truncated toward zero, so 440.7 becomes 440.
            json.put("ppi", metrics.xdpi.toInt())
        }
        json.put("bootMask", SdkBootstrap.bootMask)
        json.put("updateMask", SdkBootstrap.updateMask)
        return SdkConfig.encrypt(json.toString())
    }

    @Suppress("DEPRECATION")
    fun buildStoreInfo(context: Context): JSONObject {
        val result = JSONObject()
        var agAppVer = ""
        var monitorVer = ""
        try {
            // the Huawei app store's version ("hwagVer" stays empty: the first commit lacks where it is read)
            agAppVer = context.packageManager.getPackageInfo("com.huawei.appmarket", 0).versionName ?: ""
        } catch (t: Throwable) {
        }

        result.put("appstoreVer", agAppVer)
        result.put("hwagVer", monitorVer)

        var hmscoreVer: String? = ""
        try {
            // The second package is looked up only when the lowercased brand contains the token
            // shown. A null versionName makes the put drop the "hmscoreVer" key.
            if (Build.BRAND.lowercase().contains("huawei")) {
                // HMS Core (the first commit holds its package name encrypted with a key it does not ship)
                val info = context.packageManager.getPackageInfo("com.huawei.hwid", 0)
                hmscoreVer = info.versionName
            }
        } catch (t: Throwable) {
        }
        result.put("hmscoreVer", hmscoreVer)
        return result
    }

    /**
     * appId is always present. The name, bundle and version are added only when
     * SdkBootstrap.packageData is non-null.
     */
    fun buildAppInfo(): JSONObject {
        val info = JSONObject()
        info.put("appId", SdkConfig.appId)
        SdkBootstrap.packageData?.let {
            info.put("appname", it.appName)
            info.put("bundle", it.bundle)
            info.put("appver", it.appVersion)
        }
        return info
    }

    fun isOpacityDevEnabled(adInfo: BaseAdInfo): Boolean {
        // Only the exact string "1" enables this. A missing key defaults to "0", which means
        // disabled.
        val configValue = adInfo.optStringValue("OpacityDev", "0")
        return configValue == "1"
    }

    /**
     * @param adInfo 广告数据
     */
    fun getAdTypeCode(adInfo: BaseAdInfo): Int {
        // The codes are 1 for interstitial and 2 for reward, with 3 or 4 taken from getFedShowType
        // for splash, feed and banner. An AllianceAd with no thirdType returns 0 at once, and
        // other alliance types give 0. SelfDspAd instead sends unknown types to getFedShowType.
        return when (adInfo) {
            is AllianceAd -> {
                when (adInfo.thirdType?.adType ?: return 0) {
                    AdType.NativeInterstitialAd -> 1
                    AdType.SplashAd,
                    AdType.NativeFeedAd,
                    AdType.BannerAd,
                    -> getFedShowType(adInfo)
                    AdType.RewardAd -> 2
                    else -> 0
                }
            }

            is SelfDspAd -> {
                when (adInfo.adType) {
                    AdType.NativeInterstitialAd -> 1
                    AdType.SplashAd,
                    AdType.NativeFeedAd,
                    AdType.BannerAd,
                    -> getFedShowType(adInfo)
                    AdType.RewardAd -> 2
                    else -> getFedShowType(adInfo)
                }
            }

            else -> 0
        }
    }

    /**
     * @param adInfo 广告数据
     */
    fun getFedShowType(
        adInfo: BaseAdInfo,
    ): Int {
        // A fedShow of 2 maps to 4. Every other value, including the default 1 used when the key
        // is missing, maps to 3.
        val value = adInfo.getAdJson().json.optInt("fedShow", 1)
        return when (value) {
            1 -> 3
            2 -> 4
            else -> 3
        }
    }

    fun reportInvalidAdType(
        adInfo: BaseAdInfo,
        expectAdTypes: List<AdType>,
    ) {
        val message =
            "error type: $adInfo, expect types: ${
                expectAdTypes.joinToString(
                    ","
                )
            }"
        // The failure is reported with index 0. For BaseAdInfo this fires the "res" monitor event,
        // with a message that lists the expected types joined by commas.
        adInfo.onFail(
            LoadAdFailException(adInfo, AdErrorCode.InvalidAdEntityType, message), 0
        )
    }

    /**
     * Time of the last location attempt, whether it succeeded or failed.
     */
    var lastLocationTime = 0L
    /**
     * The last location that was found. A failed lookup does not clear it.
     */
    var cachedLocation: JSONObject? = null

    @SuppressLint("MissingPermission")
    fun getLocationInfo(context: Context): JSONObject? {
        // Within five minutes the cached value is returned, and it may be null if no location has
        // been found yet.
        if (System.currentTimeMillis() - lastLocationTime < 5 * 60 * 1000) {
            return cachedLocation
        }
        // The stamp is set before the lookup, so a failed or denied lookup is not retried for five
        // minutes.
        lastLocationTime = System.currentTimeMillis()
        val location = try {
            if (EventLogger.hasLocationPermission(context)) {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Among the enabled providers, the last known fix with the smallest accuracy
                // radius is kept. For example, a fix at 12 m is chosen over one at 30 m.
                val providers = locationManager.getProviders(true)
                var bestLocation: Location? = null
                for (provider in providers) {
                    val l = locationManager.getLastKnownLocation(provider) ?: continue
                    if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                        bestLocation = l
                    }
                }
                bestLocation
            } else {
                null
            }
        } catch (t: Throwable) {
            // Any exception, missing permission or lack of a fix returns null without touching
            // cachedLocation.
            null
        } ?: return null

        val json = JSONObject()
        json.put("lat", location.latitude)
        json.put("lon", location.longitude)
        json.put("accu", location.accuracy)
        cachedLocation = json
        return json
    }

    /**
     * Each digest byte is formatted as two lowercase hex digits, giving 32 characters.
     */
    private fun md5(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** 1 wifi, 2/3/4/5 the cellular generation (4 when it can't be told), 0 none. */
    @SuppressLint("MissingPermission")
    private fun networkType(context: Context): Int = runCatching {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return 0
        when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 4
            else -> 0
        }
    }.getOrDefault(0)
}

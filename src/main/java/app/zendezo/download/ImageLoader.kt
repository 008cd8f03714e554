/*
 * A single class plays many unrelated roles, chosen by the integer kind set in each constructor,
 * with the untyped slots payload, extra1 and extra2 holding whatever that role needs. Methods read
 * those slots by casting, so each method works only on an instance built by the matching
 * constructor: loadImage needs the no-argument form, getValue the lambda form, and sink and source
 * the socket or exchange forms. Image loading runs from loadImage through cacheFile and
 * decodeFile, and on a cache miss hands a DownloadTask to the shared thread pool. Results reach
 * callers as CallbackTask posts on the caller's handler, never as return values.
 */
package app.zendezo.download

import ads.RewardAdCache
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import buildinfo.BuildConfigReader
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.OnLoadBYRewardAdCompleteListener
import common.IntentLauncher
import common.NetworkType
import component.Component
import config.InitConfig
import connectivity.DefaultNetworkCallback
import container.Container
import document.TextPosition
import event.EventReporter
import exchange.Exchange
import exchange.ExchangeSink
import exchange.ExchangeSource
import executor.TaskHandler
import factory.InstanceFactory
import fetch.Fetcher
import fileio.FileUtils
import flow.NetworkFlow
import hash.HashUtils
import http.HttpMethod
import net.jalvovia.HttpRequest
import idprovider.IdProvider
import idprovider.IdProviderException
import intent.Intents
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import lazyvalue.LazyValue
import app.ads2.OaidLog
import market.MarketCallback
import model.AdModel
import naming.ClassNames
import oaid.OaidCallback
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Socket
import okio.Source
import okio.buffer
import org.json.JSONObject
import pool.ThreadPools
import qualifier.Qualifier
import runtime.CallbackTask
import runtime.ResolutionContext
import sdk.SdkContext
import transfer.DownloadTask
import worker.WrappedTask

// One class serving several roles; `kind` tells which one an instance plays.
class ImageLoader : Component, MarketCallback, IdProvider, LazyValue, Socket, OnLoadBYRewardAdCompleteListener {
    /**
     * Only kind is set and all three slots stay null, so any method that casts a slot to a
     * non-null type throws on an instance built this way.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The caller fills the slots directly and must put values where the target method casts them
     * from; encrypt, for example, reads a charset name from payload, a cipher transformation from
     * extra1 and a key algorithm from extra2.
     */
    constructor(kind: Int, payload: Any?, extra1: Any?, extra2: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra1 = extra1
        this.extra2 = extra2
    }

    /**
     * For "a\nb", extra1 becomes the list ["a", "b"]; extra2 is a TextPosition advanced by one
     * only for non-empty text, and stays null for "".
     */
    constructor(text: String) {
        this.kind = 13
        this.payload = text
        this.extra1 = text.split('\n')
        this.extra2 = if (text.length > 0) TextPosition(this, 0, -1, -1).advance(1) else null
    }

    /**
     * extra1 is a private lock object for getValue, and extra2 stays null until the first getValue
     * call stores the initializer's result.
     */
    constructor(initializer: () -> Any?) {
        this.kind = 3
        this.payload = initializer
        this.extra1 = Any()
    }

    constructor(context: Context, listeners: List<*>) {
        this.kind = 16
        this.payload = listeners
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        this.extra1 = connectivityManager
        // The flow is seeded with the current network type before the callback is registered, so
        // it holds a value before any change is reported; it is null when there is no active
        // network.
        this.extra2 = NetworkFlow.create(currentNetworkType(connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)))
        connectivityManager.registerDefaultNetworkCallback(DefaultNetworkCallback(this, 1))
    }

    /**
     * payload, which cacheFile uses as the cache directory, is not set here; a File with a null
     * parent resolves the name on its own.
     */
    constructor() {
        this.kind = 0
        this.extra1 = TaskHandler.create("decode_image")
        WeakHashMap<Any, Any>()
        val fetcher = Fetcher()
        this.extra2 = Fetcher(fetcher)
    }

    /**
     * The buffered source and sink are built once and reused, so data buffered by one read or
     * write is not lost before the next.
     */
    constructor(socket: Socket) {
        this.kind = 11
        this.payload = socket
        this.extra1 = socket.source.buffer()
        this.extra2 = socket.sink.buffer()
    }

    /**
     * When the class is missing or cannot be instantiated, extra1 and extra2 stay null, so
     * isSupported returns false and doGet reports failure.
     */
    constructor(context: Context) {
        this.kind = 7
        this.payload = context
        try {
            val providerClass = Class.forName("com.android.id.impl.IdProviderImpl")
            this.extra1 = providerClass
            this.extra2 = providerClass.newInstance()
        } catch (e: Exception) {
            // no vendor id provider on this device
        }
    }

    /**
     * extra1 is the key-to-factory map that resolveInstance reads; both maps are concurrent, so
     * lookups and inserts may come from different threads.
     */
    constructor(container: Container) {
        this.kind = 5
        this.payload = container
        this.extra1 = ConcurrentHashMap<Any, Any>()
        this.extra2 = ConcurrentHashMap<Any, Any>()
    }

    /**
     * The sink and source both run over the codec's socket with length -1; extra2 keeps the
     * exchange so that cancel can reach its codec.
     */
    constructor(exchange: Exchange) {
        this.kind = 12
        this.extra2 = exchange
        val codec = exchange.codec
        this.payload = ExchangeSink(exchange, codec.socket().sink, -1L, true)
        this.extra1 = ExchangeSource(exchange, codec.socket().source, -1L, true)
    }

    constructor(owner: ImageLoader, url: String, handler: TaskHandler?, callback: ImageLoaderStore) {
        // A download listener that carries the URL, the caller's handler and the callback for the
        // result.
        this.kind = 10
        this.payload = url
        this.extra1 = handler
        this.extra2 = callback
    }

    constructor(
        value: Any?,
        primary: (Any?, Any?, Any?) -> Any?,
        secondary: (Any?, Any?, Any?) -> Any?,
        marker: androidx.lifecycle.viewmodel.navigation3.a_2?
    ) {
        // The marker argument is not stored; only the value and the two three-argument functions
        // are kept.
        this.kind = 8
        this.payload = value
        this.extra1 = primary
        this.extra2 = secondary
    }

    fun loadImage(url: String, handler: TaskHandler, callback: ImageLoaderStore) {
        try {
            // A null file means the URL could not be mapped to a cache file, so failure is posted
            // and nothing is fetched.
            val file = cacheFile(url)
            if (file == null) {
                val error = Exception("get image file fail for: $url")
                handler.post(CallbackTask(9, callback, url, error, false))
                return
            }
            // decodeFile returns null both when the file is missing and when it was unreadable and
            // deleted, so either case leads to a fresh download into the same file.
            val bitmap = decodeFile(file)
            if (bitmap == null) {
                // not cached yet: download into the cache file on the thread pool
                val listener = ImageLoader(this, url, handler, callback)
                val method = HttpMethod.Get
                val request = HttpRequest(URL(url), method, null, null, true, 0)
                val fetcher = extra2 as Fetcher
                val decodeHandler = extra1 as TaskHandler?
                val task = DownloadTask(fetcher, 1, request, file, listener, decodeHandler)
                // The download runs on the shared pool, and extra1 (the decode handler) is passed
                // along for the work that follows the download.
                val wrapped = WrappedTask(16, task, false, decodeHandler)
                ThreadPools.getInstance().execute(wrapped, null)
                return
            }
            // A cache hit posts the bitmap at once with code 10; failures use code 9.
            handler.post(CallbackTask(10, callback, url, bitmap, false))
        } catch (e: Throwable) {
            // Any throwable, including a malformed URL, is posted as a failure instead of escaping
            // to the caller.
            handler.post(CallbackTask(9, callback, url, e, false))
        }
    }

    @Throws(Exception::class)
    fun encrypt(text: String?, key: String, iv: String): ByteArray? {
        if (text == null || text.length == 0) {
            throw Exception("Empty string")
        }
        var plain: String = text
        try {
            val ivSpec = IvParameterSpec(iv.toByteArray(charset(payload as String)))
            val keySpec = SecretKeySpec(key.toByteArray(), extra2 as String)
            val cipher = Cipher.getInstance(extra1 as String)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // pad with spaces to the next 16-byte block
            val padding = 16 - plain.toByteArray().size % 16
            for (i in 0 until padding) {
                plain = "$plain "
            }
            return cipher.doFinal(plain.toByteArray())
        } catch (ex: NoSuchAlgorithmException) {
            // Only a missing algorithm is logged and turned into null; other crypto exceptions
            // propagate to the caller.
            OaidLog.log("oauth_", ex.toString())
            return null
        }
    }

    override fun cancel() {
        // Kind 11 cancels the wrapped socket; every other kind treats extra2 as an Exchange, which
        // only the exchange constructor sets.
        when (kind) {
            11 -> (payload as Socket).cancel()
            else -> (extra2 as Exchange).codec.cancel()
        }
    }

    override fun isSupported(): Boolean {
        // True only when the Context constructor managed to create the provider instance.
        return extra2 != null
    }

    /**
     * The name is the hex digest of the URL plus ".dat", so the same URL always maps to the same
     * file; any exception yields null, which loadImage reports as a failure.
     */
    fun cacheFile(url: String): File? {
        return try {
            File(payload as File?, HashUtils.digestHex(url.toByteArray()) + ".dat")
        } catch (e: Throwable) {
            null
        }
    }

    override val sink: Sink
        get() = when (kind) {
            11 -> extra2 as BufferedSink
            else -> payload as ExchangeSink
        }

    override val source: Source
        get() = when (kind) {
            11 -> extra1 as BufferedSource
            else -> extra1 as ExchangeSource
        }

    /**
     * Double-checked locking on the extra1 lock: the unlocked read skips synchronization once a
     * value exists, and the second read inside the lock stops two threads from both running the
     * initializer. A null result is stored as null, so the initializer runs again on the next
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): Any? {
        val current = extra2
        if (current != null) {
            return current
        }
        synchronized(extra1 as Any) {
            val again = extra2
            if (again == null) {
                val created = (payload as () -> Any?).invoke()
                extra2 = created
                return created
            }
            return again
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun resolveInstance(clazz: kotlin.jvm.internal.g_2, scopeQualifier: Qualifier, context: ResolutionContext): Any? {
        // The key is the class's full name, "::", and the qualifier's string form; with no
        // matching factory the result is null and nothing is created.
        val key = ClassNames.fullName(clazz) + "::" + scopeQualifier
        val factory = (extra1 as ConcurrentHashMap<String, InstanceFactory>)[key]
        return factory?.get(context)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun collectVersionInfo(): MutableMap<String, Any?> {
        val context = payload as Context
        var map = (extra1 as InitConfig).getVersionInfo() as MutableMap<String, Any?>?
        if (map == null) {
            map = HashMap(4)
        }
        if (!map.isEmpty() && (map.containsKey("app_version") || map.containsKey("version_name"))
            && map.containsKey("version_code") && map.containsKey("update_version_code")) {
            return map
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed so that
            // applicationInfo.metaData is filled in.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 128)
            map["version_name"] = packageInfo.versionName
            map["version_code"] = packageInfo.versionCode
            if (map["update_version_code"] == null) {
                val metaData = packageInfo.applicationInfo!!.metaData
                val updateVersionCode = metaData?.get("UPDATE_VERSION_CODE")
                // update_version_code comes from the UPDATE_VERSION_CODE meta-data entry and
                // otherwise copies version_code.
                map["update_version_code"] = updateVersionCode ?: map["version_code"]
                return map
            }
        } catch (e: Throwable) {
            // fall back to the app's BuildConfig fields
            val nameClass = BuildConfigReader.findBuildConfigClass(context)
            // The reflected BuildConfig fields are cached in BuildConfigReader's static fields, so
            // the class is searched only while a field is still unset.
            if (BuildConfigReader.versionNameField == null && nameClass != null) {
                try {
                    BuildConfigReader.versionNameField = nameClass.getDeclaredField("VERSION_NAME")
                } catch (e2: NoSuchFieldException) {
                }
            }
            val nameField = BuildConfigReader.versionNameField
            val versionName: String? = if (nameField != null) {
                try {
                    nameField.get(null) as String?
                } catch (e2: Throwable) {
                    ""
                }
            } else {
                ""
            }
            // A missing field or a failed read gives "" for the name and -1 for the code.
            map["version_name"] = versionName
            val codeClass = BuildConfigReader.findBuildConfigClass(context)
            if (BuildConfigReader.versionCodeField == null && codeClass != null) {
                try {
                    BuildConfigReader.versionCodeField = codeClass.getDeclaredField("VERSION_CODE")
                } catch (e2: NoSuchFieldException) {
                }
            }
            val codeField = BuildConfigReader.versionCodeField
            val versionCode: Int = if (codeField != null) {
                try {
                    codeField.get(null) as Int
                } catch (e2: Throwable) {
                    -1
                }
            } else {
                -1
            }
            map["version_code"] = versionCode
            // Keeps an update_version_code that is already present and copies version_code only
            // when it is absent.
            if (map["update_version_code"] == null) {
                map["update_version_code"] = map["version_code"]
            }
        }
        return map
    }

    override fun isInitialized(): Boolean {
        // For a lazy value this turns true only after getValue has stored a non-null result.
        return extra2 != null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadAdFail(error: BYAdError) {
        (extra2 as (Any?, Any?) -> Any?).invoke(error.code, error.msg)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadAdSuccess(ad: BYRewardAd) {
        // payload is the ad key; the load time is stored next to the ad so RewardAdCache can judge
        // how old the cached ad is.
        val cachedAds = RewardAdCache.cachedAds
        val adKey = payload as String
        cachedAds[adKey] = ad
        RewardAdCache.loadTimes[adKey] = System.currentTimeMillis()
        (extra1 as () -> Any?).invoke()
    }

    override fun doGet(callback: OaidCallback) {
        val providerInstance = extra2
        // With a null context neither callback method is called.
        val context = payload as Context?
        if (context != null) {
            val providerClass = extra1 as Class<*>?
            if (providerClass != null && providerInstance != null) {
                try {
                    val oaid = providerClass.getMethod("getOAID", Context::class.java).invoke(providerInstance, context) as String?
                    if (oaid == null || oaid.length == 0) {
                        throw IdProviderException("OAID query failed")
                    }
                    callback.onOaid(oaid)
                    return
                } catch (e: Exception) {
                    callback.onFailed()
                    return
                }
            }
            IdProviderException("Xiaomi IdProvider not exists")
            // Reached when the provider class or instance is missing.
            callback.onFailed()
        }
    }

    override fun onMarketResult(success: Boolean) {
        val model = extra1 as AdModel
        // On failure the market details page for the model's package is opened, except when
        // payload is "open_market".
        if (!success && "open_market" != payload as String?) {
            IntentLauncher.start(
                Intents.viewIntent(SdkContext.getContext(), Uri.parse("market://details?id=" + model.getPackageName())),
                model,
                false
            )
        }
        // The event name follows the outcome, and extra2 supplies the optional JSON payload.
        EventReporter.report(if (success) "market_delay_success" else "market_delay_failed", extra2 as JSONObject?, model)
        if (success) {
            SdkContext.refresh()
            SdkContext.getContext()
        }
    }

    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null
    @JvmField
    var extra1: Any? = null
    @JvmField
    var extra2: Any? = null

    companion object {
        @JvmField
        var instance: ImageLoader? = null

        /**
         * Volatile, so a write on one thread is seen by reads on other threads without locking.
         */
        @Volatile
        @JvmField
        var sharedInstance: ImageLoader? = null

        @JvmStatic
        fun getInstance(): ImageLoader {
            // The class lock makes sure only one instance is created even when several threads
            // call this at the same time.
            synchronized(ImageLoader::class.java) {
                if (instance == null) {
                    instance = ImageLoader()
                }
                return instance!!
            }
        }

        @JvmStatic
        fun decodeFile(file: File): Bitmap? {
            try {
                if (FileUtils.exists(file)) {
                    val bytes = FileUtils.readBytes(file)
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            } catch (e: Throwable) {
                // unreadable cache entry: drop it
                try {
                    FileUtils.delete(file)
                } catch (e2: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun currentNetworkType(info: NetworkCapabilities?): NetworkType? = info?.run {
            if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH_TETHERING
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                    else -> NetworkType.UNKNOWN_CONNECTION_TYPE
                }
            } else null
        }
    }
}

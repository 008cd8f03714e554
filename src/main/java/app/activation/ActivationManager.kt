package app.activation

import app.config.ApiConstants
import app.network.ApiResponse
import app.network.ClientHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import model.AdExt
import model.DeliverResponse

object ActivationManager {

    val started = AtomicBoolean(false)
    var config: DeliverResponse<AdExt> = DeliverResponse()

    fun getRetentionDays(): Int =
        config.adList.firstOrNull()?.ext?.initialFreeTime?.toIntOrNull()
            ?: "3".toInt()

    fun getSessionId(): String =
        config.adList.firstOrNull()?.ext?.sessionId.orEmpty()

    suspend fun loadConfig(): DeliverResponse<AdExt> = runCatching {
        val raw = observeString(
            getDataStore(),
            "last_config_data"
        ).ifEmpty { ApiConstants.defaultConfigData }
        ClientHolder.json.decodeFromString(
            ApiResponse.serializer(
                DeliverResponse.serializer(AdExt.serializer())
            ),
            raw
        ).data
    }.getOrNull() ?: DeliverResponse()

    suspend fun getActivationType(): ActivationType {
        val list = computeActivationTypes()
        return when {
            list.isEmpty() -> ActivationType.DEFAULT
            list.first() == ActivationType.NOT_DEEP_ACTIVATION -> list.last()
            else -> list.first()
        }
    }

    suspend fun getMcrLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlMinCredits ?: return 0
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("mcr") ?: ext.defaultValue.toIntOrNull() ?: 0
    }

    suspend fun getMctLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlMaxCredits ?: return 0
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("mct") ?: ext.defaultValue.toIntOrNull() ?: 0
    }

    suspend fun getWindowSize(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlWeights ?: return "5".toInt()
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("ws") ?: ext.defaultValue.toIntOrNull() ?: "5".toInt()
    }

    suspend fun getWindowLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.keepWarnings ?: return "5".toInt()
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("ws") ?: ext.defaultValue.toIntOrNull() ?: "5".toInt()
    }

    suspend fun shouldShowSplash(): Boolean {
        val ext = config.adList.firstOrNull()?.ext?.keepImages
        val type = getActivationType()
        val special = ext?.special?.firstOrNull { type.key in it.types }
        val duration = special?.limit("im")
            ?: ext?.defaultValue?.toIntOrNull()
            ?: "25".toInt()
        val last = observeLong(getDataStore(), "last_splash_time", 0L)
        return currentTimeMS() - last > duration * 60000
    }

    suspend fun isActivationMatched(): Boolean {
        val keys = config.adList.firstOrNull()?.ext?.keepPenalties
        val type = getActivationType()
        return keys?.any { it.startsWith(type.key) } ?: false
    }

    suspend fun getPointLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlPoint ?: return 1
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("point") ?: ext.defaultValue.toIntOrNull() ?: 1
    }

    suspend fun updateActivity() {
        if (!started.compareAndSet(false, true)) return
        config = loadConfig()
        val ts = currentTimeMS()
        val date = ts.toDateString()
        val install = observeLong(getDataStore(), "first_install_time", 0L)
        if (install == 0L) putLong(getDataStore(), "first_install_time", ts)
        val last = observeString(getDataStore(), "last_activity_date")
        val bitmap = observeInt(getDataStore(), "active_bitmap_30")
        if (last == date) return
        putString(getDataStore(), "last_last_activity_date", last)
        // Shift the 30-day activity bitmap by the days since the last visit and mark today;
        // a gap of 30 days or more starts the bitmap over.
        val newBitmap = if (last.isEmpty()) 1 else
            abs(LocalDate.parse(date).daysUntil(LocalDate.parse(last)))
                .let { if (it < 30) 1 or (bitmap shl it) else 1 }
        putInt(getDataStore(), "active_bitmap_30", newBitmap)
        putString(getDataStore(), "last_activity_date", date)
    }

    // Length of the longest run of consecutive set bits.
    private tailrec fun Int.bitCount(acc: Int = 0): Int =
        if (this <= 0) acc else (this and (this shl 1)).bitCount(acc + 1)

    // Number of set bits.
    private tailrec fun Int.oneCount(acc: Int = 0): Int =
        if (this <= 0) acc else (this and (this - 1)).oneCount(acc + 1)

    suspend fun computeActivationTypes(): List<ActivationType> {
        val depthTypes = mutableListOf<ActivationType>()
        val userTypes = mutableListOf<ActivationType>()
        val today = currentTimeMS().toDateString()
        val install = observeLong(getDataStore(), "first_install_time", 0L).toDateString()
        val last = observeString(getDataStore(), "last_last_activity_date")
        val bitmap = observeInt(getDataStore(), "active_bitmap_30")
        val rewards = observeInt(getDataStore(), "reword_count")
        val ext = config.adList.firstOrNull()?.ext ?: return emptyList()
        if (rewards >= ext.dailyAdMinutes.toInt())
            depthTypes.add(ActivationType.DEEP_ACTIVATION) else depthTypes.add(ActivationType.NOT_DEEP_ACTIVATION)
        when {
            install == today -> userTypes.add(ActivationType.NEW)
            last.isNotEmpty() && abs(
                LocalDate.parse(today).daysUntil(LocalDate.parse(last))
            ) > ext.recentActiveDays.toInt() -> userTypes.add(ActivationType.REACTIVATION)
        }
        if (bitmap.bitCount() >= ext.lastUseDays.toInt()) userTypes.add(ActivationType.LOYAL)
        else if (bitmap.oneCount() >= ext.firstUseDays.toInt()) userTypes.add(ActivationType.FREQUENT)
        if (userTypes.isEmpty()) userTypes.add(ActivationType.DEFAULT)
        // The earlier a type stands in its priority list, the higher it ranks.
        val ps = listOf(
            ActivationType.DEEP_ACTIVATION,
            ActivationType.NOT_DEEP_ACTIVATION
        )
        val bd = depthTypes.filter { it in ps }
            .minByOrNull { ps.indexOf(it) } ?: ActivationType.NOT_DEEP_ACTIVATION
        val pt = listOf(
            ActivationType.NEW,
            ActivationType.LOYAL,
            ActivationType.FREQUENT,
            ActivationType.REACTIVATION,
            ActivationType.DEFAULT
        )
        val tl = userTypes.filter { it in pt }
            .minByOrNull { pt.indexOf(it) } ?: ActivationType.DEFAULT
        return listOf(bd, tl)
    }
}

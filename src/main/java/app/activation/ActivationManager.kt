/*
 * Sorts the user into an activation depth and a user type, using activity data stored on the
 * device and a cached delivery config, then picks per-type numeric limits from that result.
 * updateActivity loads the config into the shared config field once per process, records the first
 * install time, and keeps a 30-bit daily activity bitmap plus the date of the previous visit.
 * computeActivationTypes reads these values back, and getActivationType reduces its result to one
 * type. Each limit getter takes the first special entry whose types contain that type's key, else
 * the default, else a constant. Until updateActivity has run, config is an empty DeliverResponse,
 * so the getters return their fallbacks.
 */
package app.activation

import app.config.ApiConstants
import app.network.ApiResponse
import app.network.ClientHolder
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import model.AdExt
import model.AdInfo
import model.DeliverResponse

object ActivationManager {

    /**
     * Lets updateActivity run only once; nothing here resets it.
     */
    val started = AtomicBoolean(false)
    var config: DeliverResponse<AdInfo<AdExt>> = DeliverResponse()

    /**
     * Falls back to 3 when there is no first ad, no ext, or initfreet is not an integer.
     */
    fun getRetentionDays(): Int =
        config.adList.firstOrNull()?.ext?.initfreet?.toIntOrNull()
            ?: "3".toInt()

    fun getSessionId(): String =
        config.adList.firstOrNull()?.ext?.sid.orEmpty()

    /**
     * Uses ApiConstants.defaultConfigData when nothing is stored, and keeps only the data of the
     * response envelope; any read or decode failure gives an empty DeliverResponse.
     */
    suspend fun loadConfig(): DeliverResponse<AdInfo<AdExt>> = runCatching {
        val raw = DataStoreHelper.readString(
            DataStoreHelper.getDataStore(),
            "last_config_data"
        ).ifEmpty { ApiConstants.defaultConfigData }
        ClientHolder.json.decodeFromString(
            ApiResponse.serializer(
                DeliverResponse.serializer(AdInfo.serializer(AdExt.serializer()))
            ),
            raw
        ).data
    }.getOrNull() ?: DeliverResponse()

    suspend fun getActivationType(): ActivationType {
        val list = computeActivationTypes()
        return when {
            list.isEmpty() -> ActivationType.DEFAULT
            // The list is [depth, userType], so a deep user gets DEEP_ACTIVATION and any other
            // user gets the user type; for example, [NOT_DEEP_ACTIVATION, LOYAL] gives LOYAL.
            list.first() == ActivationType.NOT_DEEP_ACTIVATION -> list.last()
            else -> list.first()
        }
    }

    suspend fun getMcrLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlmcr ?: return 0
        val type = getActivationType()
        // Only the first matching special entry counts, so the order of entries in the config
        // decides overlaps.
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("mcr") ?: ext.default.toIntOrNull() ?: 0
    }

    suspend fun getMctLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlmct ?: return 0
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("mct") ?: ext.default.toIntOrNull() ?: 0
    }

    suspend fun getWindowSize(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlwts ?: return "5".toInt()
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("ws") ?: ext.default.toIntOrNull() ?: "5".toInt()
    }

    /**
     * Reads kpws but uses the same "ws" key as getWindowSize.
     */
    suspend fun getWindowLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.kpws ?: return "5".toInt()
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("ws") ?: ext.default.toIntOrNull() ?: "5".toInt()
    }

    suspend fun shouldShowSplash(): Boolean {
        val ext = config.adList.firstOrNull()?.ext?.kpim
        val type = getActivationType()
        val special = ext?.special?.firstOrNull { type.key in it.types }
        val duration = special?.limit("im")
            ?: ext?.default?.toIntOrNull()
            ?: "25".toInt()
        val last = DataStoreHelper.observeLong(DataStoreHelper.getDataStore(), "last_splash_time", 0L)
        // The duration is in minutes; the fallback of 25 means 1,500,000 ms, and with no recorded
        // splash time (0) the check passes.
        return System.currentTimeMillis() - last > duration * 60000
    }

    suspend fun isActivationMatched(): Boolean {
        val keys = config.adList.firstOrNull()?.ext?.keepPenalties
        val type = getActivationType()
        // Matches by prefix, so any penalty key that starts with the type's key counts.
        return keys?.any { it.startsWith(type.key) } ?: false
    }

    suspend fun getPointLimit(): Int {
        val ext = config.adList.firstOrNull()?.ext?.jlpoint ?: return 1
        val type = getActivationType()
        val special = ext.special.firstOrNull { type.key in it.types }
        return special?.limit("point") ?: ext.default.toIntOrNull() ?: 1
    }

    suspend fun updateActivity() {
        // Only the first caller gets past compareAndSet; later calls return at once.
        if (!started.compareAndSet(false, true)) return
        config = loadConfig()
        val ts = System.currentTimeMillis()
        val date = ts.toDateString()
        val install = DataStoreHelper.observeLong(DataStoreHelper.getDataStore(), "first_install_time", 0L)
        // The install time is written only when none is stored yet.
        if (install == 0L) DataStoreHelper.putLong(DataStoreHelper.getDataStore(), "first_install_time", ts)
        val last = DataStoreHelper.readString(DataStoreHelper.getDataStore(), "last_activity_date")
        val bitmap = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "active_bitmap_30")
        // Config loading and install recording have already happened before this same-day early
        // return.
        if (last == date) return
        // Saves the previous visit date before it is overwritten, for the reactivation check in
        // computeActivationTypes.
        DataStoreHelper.putString(DataStoreHelper.getDataStore(), "last_last_activity_date", last)
        // Shift the 30-day activity bitmap by the days since the last visit and mark today;
        // a gap of 30 days or more starts the bitmap over.
        val newBitmap = if (last.isEmpty()) 1 else
            abs(LocalDate.parse(date).daysUntil(LocalDate.parse(last)))
                .let { if (it < 30) (1 or (bitmap shl it)) and ((1 shl 30) - 1) else 1 }
        // Example: bitmap 0b101 and a last visit 2 days ago give 0b10100 or 1, which is 0b10101;
        // the mask keeps bits 0 to 29.
        DataStoreHelper.putInt(DataStoreHelper.getDataStore(), "active_bitmap_30", newBitmap)
        DataStoreHelper.putString(DataStoreHelper.getDataStore(), "last_activity_date", date)
    }

    // Length of the longest run of consecutive set bits.
    private tailrec fun Int.bitCount(acc: Int = 0): Int =
        if (this <= 0) acc else (this and (this shl 1)).bitCount(acc + 1)

    // Number of set bits.
    private tailrec fun Int.oneCount(acc: Int = 0): Int =
        if (this <= 0) acc else (this and (this - 1)).oneCount(acc + 1)

    /**
     * Returns [depth, userType], or an empty list when the first ad has no ext.
     */
    suspend fun computeActivationTypes(): List<ActivationType> {
        val depthTypes = mutableListOf<ActivationType>()
        val userTypes = mutableListOf<ActivationType>()
        val today = System.currentTimeMillis().toDateString()
        val install = DataStoreHelper.observeLong(DataStoreHelper.getDataStore(), "first_install_time", 0L).toDateString()
        val last = DataStoreHelper.readString(DataStoreHelper.getDataStore(), "last_last_activity_date")
        val bitmap = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "active_bitmap_30")
        val rewards = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "reword_count")
        val ext = config.adList.firstOrNull()?.ext ?: return emptyList()
        // A reward count at or above damins marks the user as deep.
        if (rewards >= ext.damins.toInt())
            depthTypes.add(ActivationType.DEEP_ACTIVATION) else depthTypes.add(ActivationType.NOT_DEEP_ACTIVATION)
        when {
            // NEW is checked first, so a user who installed today is never also tagged
            // REACTIVATION.
            install == today -> userTypes.add(ActivationType.NEW)
            // A user is reactivated when the gap between the previous visit and today is larger
            // than radays.
            last.isNotEmpty() && abs(
                LocalDate.parse(today).daysUntil(LocalDate.parse(last))
            ) > ext.radays.toInt() -> userTypes.add(ActivationType.REACTIVATION)
        }
        // LOYAL uses the longest streak of days, FREQUENT the total active days, and FREQUENT is
        // tried only when LOYAL fails; for 0b1110110, the streak is 3 and the total is 5.
        if (bitmap.bitCount() >= ext.ludays.toInt()) userTypes.add(ActivationType.LOYAL)
        else if (bitmap.oneCount() >= ext.fudays.toInt()) userTypes.add(ActivationType.FREQUENT)
        if (userTypes.isEmpty()) userTypes.add(ActivationType.DEFAULT)
        // The earlier a type stands in its priority list, the higher it ranks.
        val ps = listOf(
            ActivationType.DEEP_ACTIVATION,
            ActivationType.NOT_DEEP_ACTIVATION
        )
        // depthTypes always holds exactly one entry, so this returns it.
        val bd = depthTypes.filter { it in ps }
            .minByOrNull { ps.indexOf(it) } ?: ActivationType.NOT_DEEP_ACTIVATION
        val pt = listOf(
            ActivationType.NEW,
            ActivationType.LOYAL,
            ActivationType.FREQUENT,
            ActivationType.REACTIVATION,
            ActivationType.DEFAULT
        )
        // userTypes can hold two entries; the one earlier in pt wins, so NEW beats LOYAL and
        // FREQUENT beats REACTIVATION.
        val tl = userTypes.filter { it in pt }
            .minByOrNull { pt.indexOf(it) } ?: ActivationType.DEFAULT
        return listOf(bd, tl)
    }

    /**
     * Produces an ISO yyyy-MM-dd date in the device's time zone, which LocalDate.parse reads back.
     */
    private fun Long.toDateString(): String =
        Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate().toString()
}

package app.zendezo.download

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/** The SDK's logs: off until [BYADUnionSDK.setLoggable] turns them on. */
object AdLogHolder {

    class Logger(private val tag: String) {
        /** The lowest priority written; above [Log.ASSERT] when logging is off. */
        @Volatile
        var level: Int = Log.ASSERT + 1

        fun log(priority: Int, msg: String) {
            if (priority >= level) Log.println(priority, tag, msg)
        }

        fun v(msg: String) = log(Log.VERBOSE, msg)
        fun debug(msg: String) = log(Log.DEBUG, msg)
        fun w(msg: String) = log(Log.WARN, msg)
        fun warn(msg: String) = log(Log.WARN, msg)
        fun e(msg: String) = log(Log.ERROR, msg)
        fun error(msg: String) = log(Log.ERROR, msg)
    }

    /** Set when logging is forced on (a test setup); setLoggable(false) then leaves it on. */
    @JvmField
    val loggable = AtomicBoolean(false)

    @JvmField
    val logger = Logger("BYADUnionSDK")

    @JvmField
    val appListLogger = Logger("BYADUnionSDK-applist")

    @JvmStatic
    fun log(priority: Int, msg: String) = logger.log(priority, msg)

    @JvmStatic
    fun v(msg: String) = logger.v(msg)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        val level = if (enabled) Log.VERBOSE else Log.ASSERT + 1
        logger.level = level
        appListLogger.level = level
    }
}

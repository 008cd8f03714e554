/*
 * Dispatches Android Handler messages by a type code fixed at construction. Type 0 handles message
 * 11: it asks OaidFetcher.provider for a value using the bundle's "type" and "appid" entries,
 * stores it in OaidFetcher.oaid, then wakes one thread waiting on OaidFetcher.lock. Type 1 turns
 * message 1001 into a RefreshManager refresh. Every other type or message falls through to the
 * base Handler.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.log.Logs
import app.refresh.RefreshManager

open class MessageHandler : Handler {

    /**
     * Selects the branch in handleMessage and stays the same for the handler's lifetime.
     */
    @JvmField
    val type: Int

    constructor(looper: Looper, type: Int, async: Boolean) : super(looper) {
        this.type = type
    }

    constructor(looper: Looper, callback: Callback, type: Int) : super(looper, callback) {
        this.type = type
    }

    constructor(looper: Looper, type: Int) : super(looper) {
        this.type = type
        when (type) {
            3 -> Looper.getMainLooper()
            else -> Looper.getMainLooper()
        }
    }

    override fun handleMessage(message: Message) {
        when (this.type) {
            0 -> if (message.what == 11) {
                try {
                    OaidFetcher.oaid =
                        OaidFetcher.provider.getOaid(message.data.getInt("type"), message.data.getString("appid"))
                } catch (e: Throwable) {
                    // On any failure the empty string is stored and the notify below still runs,
                    // so a thread waiting on the lock is not left blocked.
                    OaidFetcher.oaid = ""
                    Logs.global().error("byoaid", "exception", e)
                }
                val obj = OaidFetcher.lock
                // notify must be called while holding the same object's monitor, or it throws
                // IllegalMonitorStateException; it wakes at most one waiter.
                synchronized(obj) {
                    (obj as Object).notify()
                }
            } else {
                Logs.global().error("byoaid", "message type valid")
            }

            1 -> if (message.what == 1001) {
                RefreshManager.instance.refresh()
            } else {
                super.handleMessage(message)
            }

            else -> super.handleMessage(message)
        }
    }
}

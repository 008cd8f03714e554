package report

import android.util.Log

/** Reports the errors SafeRunner catches to the log at its [level] (android.util.Log priorities). */
class ErrorReporter(val level: Int) {
    companion object {
        @JvmStatic
        fun report(rethrown: Boolean, throwable: Throwable, message: String?) {
            Log.println(Log.ERROR, "SafeRunner", (message ?: "caught" + if (rethrown) ", rethrown" else "") + "\n" + Log.getStackTraceString(throwable))
        }
    }
}

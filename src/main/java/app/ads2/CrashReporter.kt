/*
 * Works as an uncaught-exception handler: it logs the crash, then writes a JSON record to
 * error_logs/<millis>_<thread>.json in the app's external files directory. The record holds the
 * time, whether the thread is the main looper's, a fixed version string and the stack trace. It
 * then hands the error to the handler that was the default when it was built.
 */
package app.ads2

import android.os.Looper
import android.util.Log

import com.velbenia.app.cytelor.MainApplication

import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

import org.json.JSONObject

class CrashReporter(private val app: MainApplication) : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so this must be created before it is installed as the default; an
     * earlier CrashReporter is skipped so a crash is not written twice.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()?.takeUnless { it is CrashReporter }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        Log.e("BY-CyteLor", "app crash on thread: $thread, error: $error")
        /** 应用的外部存储目录的路径 */
        val errorDir = app.getExternalFilesDir("error_logs")
        // Failures while writing are swallowed, so the previous handler below still runs.
        runCatching {
            /** 错误信息 */
            val errorMsg = StringWriter()
            error.printStackTrace(PrintWriter(errorMsg))
            /** 毫秒时间戳格式的时间 */
            val dt = System.currentTimeMillis()
            /** 异常发生的线程名称 */
            val threadName = thread.name.ifBlank { "thread" }.replace(Regex("[^A-Za-z0-9._-]"), "_")
            /** 错误 json 日志信息 */
            val errorLog = JSONObject()
            errorLog.put("time", "$dt")
            errorLog.put("is-on-main", if (thread == Looper.getMainLooper().thread) "true" else "false")
            errorLog.put("version", "1.0.7")
            errorLog.put("error-message", errorMsg.toString())
            /** 错误日志保存文件对象 */
            val errorFile = File(errorDir, String.format(
                Locale.getDefault(),
                "%d_%s.json", dt, threadName
            ))
            if (errorDir != null && !errorDir.exists()) {
                // 目录不存在,则创建
                errorDir.mkdirs()
            }
            FileOutputStream(errorFile, false).use { fos ->
                fos.write(errorLog.toString().toByteArray())
            }
        }
        previousHandler?.uncaughtException(thread, error)
    }
}

/*
 * Bundles many unrelated background jobs into one Runnable type. run picks a job by idx and casts
 * payload to the type that job expects, so a mismatched payload fails with ClassCastException. The
 * jobs include reloading a web view behind a hidden cover, closing a log database, a delayed
 * deeplink check, unregistering receivers, trimming a cache, a loop that runs queued tasks, a
 * guarded run of another Runnable, and posting a JSON report. The two constructors differ only in
 * argument order; the second ignores its middle argument.
 */
package app.task

import android.view.View
import app.zendezo.download.AdLogHolder
import app.zendezo.download.BannerContentLambda
import app.zendezo.download.ImageLoader
import app.apm.ApmMonitor
import app.applink.IntentFactory
import app.deeplink.DeeplinkHelper
import app.deeplink.HistoryLambdas
import app.device.DeviceTracker
import app.download.ui.DeleteTaskClickListener
import app.event.EventLogger
import app.install.DownloadInstallTask
import app.js.JsAction
import app.log.Logs
import app.net.AdTypeUtils
import app.receiver.DownloadReceiver
import app.receiver.ReceiverCleanup
import app.sp.SpLog
import app.store.FlushListener
import app.store.JsonStore
import app.text.StringResources
import app.util.CoroutineUtils
import app.webbridge.DbLogConnection
import app.wrapper.TaskWrapper
import com.bytedance.sdk.component.utils.wp
import com.ss.android.socialbase.downloader.downloader.dl
import com.ss.android.socialbase.downloader.downloader.e
import com.ss.android.socialbase.downloader.m.z
import com.ss.android.socialbase.downloader.pf.m
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.logging.Level

class TaskRunnable : Runnable {
    @JvmField
    val idx: Int

    @JvmField
    val payload: Any?

    constructor(payload: Any?, idx: Int) {
        this.idx = idx
        this.payload = payload
    }

    constructor(idx: Int, unused: Any?, payload: Any?) {
        this.idx = idx
        this.payload = payload
    }

    override fun run() {
        when (idx) {
            0 -> {
                val ad = payload as loadPrivacy
                // INVISIBLE hides the cover but keeps its layout space, then the owner's web view
                // is reloaded.
                ad.coverView.setVisibility(View.INVISIBLE)
                ad.owner.webView.reload()
            }

            1 -> {
                val logDatabaseIml = payload as DbLogConnection
                val database = logDatabaseIml.database
                // Setting the field to null after closing makes a repeat run of this job find null
                // and do nothing, instead of closing twice.
                if (database != null) {
                    database.close()
                    logDatabaseIml.database = null
                }
            }

            2 -> {
                val bundle = payload as HistoryLambdas
                val startTime = bundle.startTime
                val state = bundle.state
                val optBack = IntentFactory.isOptBackEnabled(state.model)
                val limit =
                    (IntentFactory.settingsOf(state).z("app_link_opt_back_time_limit", 3) * 1000).toLong()
                // With opt-back off the check always proceeds; with it on, it proceeds only within
                // the limit. For a setting value of 3, the limit is 3000 ms, so a run 2500 ms
                // after startTime proceeds and one 4000 ms after returns without logging.
                if (!optBack || limit >= System.currentTimeMillis() - startTime) {
                    val timeout = IntentFactory.settingsOf(state).z("app_link_check_timeout", 300000L)
                    // Past the check timeout, only a timeout event is logged. Otherwise the state
                    // is marked invoked, the waiting JS action resolves with true, and the check
                    // starts with the configured count.
                    if (System.currentTimeMillis() - startTime > timeout) {
                        EventLogger.send("deeplink_delay_timeout", null, state)
                    } else {
                        state.delayInvoked = true
                        EventLogger.send("deeplink_delay_invoke", null, state)
                        ((bundle.caller.payload as TaskWrapper).callback as JsAction).setResult(true)
                        DeeplinkHelper.startCheck(
                            state,
                            IntentFactory.settingsOf(state).z("app_link_check_count", 10)
                        )
                    }
                }
            }

            3 -> (payload as DeviceTracker).enabled = false
            4 -> (payload as m4.h).h()
            5 -> {
                val client = ((payload as y5.e).a as m4.h).b
                client.a(client.javaClass.name + " disconnecting because it was signed out.")
            }

            6 -> throw NullPointerException()
            7 -> {
                val downloadInstallTask = payload as DownloadInstallTask
                try {
                    // Any throwable from the check or the call is caught and handed to wp.z, so
                    // this job never throws out of run.
                    if (downloadInstallTask.downloadInfo.gl()) {
                        m.g(downloadInstallTask.downloadInfo)
                    }
                } catch (th: Throwable) {
                    wp.z(th)
                }
            }

            8 -> {
                z.g("b", "registerDownloadReceiver tryUnRegisterTempAppInstallDownloadReceiver run inner")
                val downloadReceiver = payload as DownloadReceiver
                // Holding the receiver's monitor keeps the unregister and both flag resets atomic
                // relative to other code synchronizing on that same object.
                synchronized(downloadReceiver.receiver) {
                    try {
                        if (DownloadReceiver.isRegistered) {
                            dl.xl().unregisterReceiver(downloadReceiver.receiver)
                            // The install receiver is unregistered only when the main receiver was
                            // registered and the temporary flag is also set.
                            if (DownloadReceiver.isTempRegistered) {
                                val installReceiver = downloadReceiver.installReceiver
                                if (installReceiver != null) {
                                    installReceiver.unregister()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        wp.z(e)
                    }
                    // Both flags are cleared even when unregistering threw, so later code treats
                    // the receivers as unregistered either way.
                    DownloadReceiver.isRegistered = false
                    DownloadReceiver.isTempRegistered = false
                }
                z.g("b", "registerDownloadReceiver unRegisterDownloadReceiver")
                (payload as DownloadReceiver).release()
            }

            9 -> (payload as ReceiverCleanup).cleanup()
            10 -> try {
                (payload as Runnable).run()
            } catch (th: Throwable) {
                // A throwable from the wrapped runnable is logged with the thread id and message
                // and its stack trace printed, so it does not reach the executing thread. If
                // logging itself fails, the stack trace is still printed.
                try {
                    val thread = Thread.currentThread()
                    val logger = Logs.global()
                    logger.warn(
                        StringResources.format(
                            "uncaught exception at (thread-%d), tag(%s): %s",
                            thread.id,
                            "null",
                            th.message
                        )
                    )
                    Logs.global()
                    th.printStackTrace()
                } catch (th2: Throwable) {
                    th.printStackTrace()
                }
            }

            11 -> {
                val fileA: File = (payload as ImageLoader).payload as File
                try {
                    var length: Long
                    // A plain file counts its own length; otherwise the size is the sum of the
                    // lengths of the entries CoroutineUtils.listFiles returns.
                    if (CoroutineUtils.isFile(fileA)) {
                        length = fileA.length()
                    } else {
                        length = 0L
                        for (file in CoroutineUtils.listFiles(fileA)) {
                            length += file.length()
                        }
                    }
                    AdLogHolder.logger.debug(
                        "root cache dir %s size: %.2fMB", fileA.name, length / 1048576.0
                    )
                    // 104857600 bytes is 100 MB (100 × 1048576), matching the divisor used for the
                    // debug output; for example, 157286400 bytes prints as 150.00MB.
                    if (length > 104857600L) {
                        val selectAndSortFilesToDelete =
                            ArrayList(CoroutineUtils.listFiles(fileA))
                        Collections.sort(selectAndSortFilesToDelete, BannerContentLambda())
                        // Pick files in sorted order until the remaining size drops below 100 MB.
                        val arrayList = LinkedList<File>()
                        // Example: with 150 MB total and sorted files of 30, 30 and 20 MB, the
                        // first two are picked (150 → 120 → 90), and the third is kept.
                        for (fileB in selectAndSortFilesToDelete) {
                            arrayList.add(fileB)
                            length -= fileB.length()
                            if (length < 104857600L) {
                                break
                            }
                        }
                        Logs.global().debug("clear cache files: %d", arrayList.size)
                        for (file in arrayList) {
                            try {
                                // A file whose deletion throws IOException is skipped, and the
                                // remaining files are still tried.
                                CoroutineUtils.deleteFile(file)
                            } catch (ignored: IOException) {
                            }
                        }
                        return
                    }
                } catch (th2: Throwable) {
                    AdLogHolder.logger.javaClass
                    // Any other failure while sizing, listing or sorting is printed, and the job
                    // ends without deleting anything.
                    th2.printStackTrace()
                }
            }

            12 -> {
                val queue = payload as pb.d
                // queue.g is incremented and queue.b() called under the queue's monitor; a null
                // result ends the job before the thread is renamed.
                var task: pb.a_2 = synchronized(queue) {
                    queue.g++
                    queue.b()
                } ?: return
                val currentThread = Thread.currentThread()
                // The original thread name is saved so the finally block can restore it after each
                // task renames the thread to its task.a value.
                val name = currentThread.name
                try {
                    while (true) {
                        currentThread.name = task.a
                        val logger = queue.b
                        val taskQueue = task.c!!
                        val loggable = logger.isLoggable(Level.FINE)
                        val startNanos: Long
                        // Timing is taken only when FINE logging is enabled; otherwise startNanos
                        // is -1 and is never read.
                        if (loggable) {
                            startNanos = System.nanoTime()
                            oa.p.e(logger, task, taskQueue, "starting")
                        } else {
                            startNanos = -1L
                        }
                        // A failure is logged with its elapsed time and rethrown to the outer
                        // catch, which still sees the same task.
                        val delayNanos = try {
                            task.a()
                        } catch (e: Throwable) {
                            if (loggable) {
                                oa.p.e(
                                    logger,
                                    task,
                                    taskQueue,
                                    "failed a run in " + oa.p.k(System.nanoTime() - startNanos)
                                )
                            }
                            throw e
                        }
                        if (loggable) {
                            oa.p.e(
                                logger,
                                task,
                                taskQueue,
                                "finished run in " + oa.p.k(System.nanoTime() - startNanos)
                            )
                        }
                        // The value task.a() returned goes to pb.d.a with the finished task, and
                        // the next task is fetched under the same lock; null ends the loop.
                        task = synchronized(queue) {
                            pb.d.a(queue, task, delayNanos, true)
                            queue.b()
                        } ?: return
                    }
                } catch (e: Throwable) {
                    // The failed task is passed to pb.d.a with -1 and false under the lock. An
                    // InterruptedException is then swallowed after re-setting the thread's
                    // interrupt flag, while any other throwable propagates.
                    synchronized(queue) {
                        pb.d.a(queue, task, -1L, false)
                    }
                    if (e !is InterruptedException) {
                        throw e
                    }
                    Thread.currentThread().interrupt()
                } finally {
                    // Restores the name on every exit, including the return from inside the loop.
                    currentThread.name = name
                }
            }

            13 -> {
                val deleteTaskClickListener = payload as DeleteTaskClickListener
                e.g(deleteTaskClickListener.activity).dl(deleteTaskClickListener.task.e())
            }

            14 -> {
                val mVar = payload as FlushListener
                mVar.flush()
            }

            15 -> try {
                // A read failure is logged through SpLog and swallowed, so run returns normally.
                JsonStore.readFromSp(payload as JsonStore)
            } catch (e: Exception) {
                SpLog.log(false, e, "\u8bfb\u53d6sp\u51fa\u9519")
            }

            else -> {
                val jSONObject = payload as JSONObject
                ApmMonitor.instance.ensureStarted()
                // If put throws JSONException, the report is still posted, just without the
                // upload_scene field.
                try {
                    jSONObject.put("upload_scene", "direct")
                } catch (e: JSONException) {
                    wp.z(e)
                }
                AdTypeUtils.post(
                    "https://apmplus.volces.com/apm/collect/crash",
                    jSONObject.toString(),
                    true
                )
            }
        }
    }
}

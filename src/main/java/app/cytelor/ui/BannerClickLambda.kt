/*
 * Packs seventeen unrelated small actions into one no-argument function object. The integer kind
 * picks a branch (0 to 15, plus a fallback), and first and second hold that branch's two captured
 * values, which it casts back to their real types. Some branches run UI actions such as item
 * callbacks, a view-model reset or a coroutine launch. Some handle a multiplexed connection's
 * streams and settings, and several only build a log message string. Branch 10 queues a kind 11
 * instance and passes the merged settings through a shared Ref, so both steps use the same object.
 */
package app.cytelor.ui

import android.content.Context
import android.os.Bundle
import androidx.datastore.DataStoreSingletonDelegate
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import java.io.IOException
import kotlin.jvm.internal.Ref
import model.QuestionRecommend
import model.FocusItem
import model.QuestionItem
import model.CheckUpdateModel
import model.AppLanguage
import web.WebViewNavigatorHolder
import app.download2.DownloadSceneUpdater
import coroutines.CoroutineBuilders
import coroutines.TaskScope
import dispatch.UiContextHolder
import entity.ItemList
import fetch.HttpFetchState
import format.NumberConsumer
import helper.Messages
import image.LoadRequest
import image.LoadSuccess
import logging.PlatformLog
import multiplex.MuxConnection
import multiplex.MuxStream
import multiplex.PeerSettings
import multiplex.StreamError
import result.Outcome
import tasks.QueueTasks
import text.PatternMatcher
import app.activation.EventReporter

/**
 * kind must match what was stored in first and second, because each branch casts without checking.
 * A mismatch with a class type throws ClassCastException when invoke runs, not when the object is
 * built. Any kind outside 0 to 15 goes to the last branch.
 */
class BannerClickLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : () -> Any? {

    /**
     * The argument order differs from the primary constructor. The callback comes first but is
     * stored in second, and the item is stored in first. That is the layout the callback branches
     * (0, 1, 2, 4, 5) cast from.
     */
    constructor(
        function: Function1<*, *>,
        kind: Int,
        item: Any?
    ) : this(kind, item, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val item = first as QuestionRecommend
                val onSelect = second as (QuestionRecommend) -> Unit
                // The scene id depends only on whether novelId is null: null gives "1", anything
                // else gives "2". The event is logged before onSelect runs.
                val sceneId = if (item.novelId == null) "1" else "2"
                EventReporter.logUserAction(4, "12", sceneId, null)
                onSelect(item)
                return Unit
            }
            1 -> {
                (second as (FocusItem) -> Unit)(first as FocusItem)
                return Unit
            }
            2 -> {
                (second as (QuestionItem) -> Unit)(first as QuestionItem)
                return Unit
            }
            3 -> {
                // Clears the home query text and resets the app view model in one step.
                val homeViewModel = first as HomeViewModel
                val appViewModel = second as AppViewModel
                homeViewModel.queryText.value = ""
                appViewModel.reset()
                EventReporter.appVersion = ""
                return Unit
            }
            4 -> {
                val selectedItem = first as ItemList
                val onSelect = second as (ItemList) -> Unit
                onSelect(selectedItem)
                return Unit
            }
            5 -> {
                val item = first as AppLanguage
                val onSelect = second as (AppLanguage) -> Unit
                onSelect(item)
                return Unit
            }
            6 -> {
                // Returns the message text instead of Unit; nothing in this branch touches the
                // cache.
                val e = first as Throwable
                val data = second as HttpFetchState
                return "HttpUriFetcher. Read contentType disk cache failed, removed cache file. " +
                        "message='${e.message}', cacheKey=${data.cacheKey}. '${data.request.uriString}'"
            }
            7 -> {
                val navigator = first as WebViewNavigatorHolder
                val bundle = second as Bundle
                // param is the holder view's scroll offsets, or null when holderState has no
                // value, and the string then shows null.
                val splitType = navigator.titleState.value as String?
                val url = navigator.urlState.value as String?
                val param = navigator.holderState.value?.let { holder ->
                    val scrollX = holder.view.scrollX
                    val scrollY = holder.view.scrollY
                    Pair(scrollX, scrollY)
                }
                return "WebViewStateSaver Save: $splitType, $url, $param, $bundle"
            }
            8 -> {
                val scope = first as TaskScope
                val model = second as CheckUpdateModel
                // The update work is launched in the given scope on the context held by
                // UiContextHolder.
                val context = UiContextHolder.context
                CoroutineBuilders.launch(scope, context, null, DownloadSceneUpdater(model, null, 0), 2)
                return Unit
            }
            9 -> {
                val connection = first as MuxConnection
                val reader = second as MuxStream
                // Only IOException from the listener is handled: it is logged and the stream is
                // closed with PROTOCOL_ERROR. Any other exception type propagates out of invoke.
                try {
                    connection.listener.onStream(reader)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for ${connection.name}"
                    PlatformLog.instance.log(message, 4, e)
                    try {
                        reader.close(StreamError.PROTOCOL_ERROR, e)
                    } catch (e2: IOException) {
                        // Failures while closing the stream are ignored
                    }
                }
                return Unit
            }
            10 -> {
                val reader = first as ReaderTask
                val peerSettings = second as PeerSettings
                val peerSettingz = Ref.ObjectRef<PeerSettings>()
                val connection = reader.owner as MuxConnection
                var streamsArray: Array<MuxStream>? = null
                var deltaSize = 0L
                // Locks are taken in the order connection.writer, then connection. The
                // acknowledgement below is sent while only the writer lock is held, after the
                // connection lock is released.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val oldSettings = connection.peerSettings
                        val mergedSettings = PeerSettings()
                        // mergedSettings is a fresh object that receives the old values and then
                        // the peer's, so oldSettings can still be read below for the previous
                        // window size.
                        mergedSettings.merge(oldSettings)
                        mergedSettings.merge(peerSettings)
                        peerSettingz.element = mergedSettings
                        val oldSize = oldSettings.windowSize()
                        // Example: an old window of 1000 and a merged window of 1500 give a
                        // deltaSize of 500, which is added to each open stream's writeLimit. A
                        // merged window of 800 gives -200, which shrinks them. A zero delta, or no
                        // open streams, leaves streamsArray null and skips the stream loop.
                        deltaSize = mergedSettings.windowSize().toLong() - oldSize.toLong()
                        if (deltaSize != 0L && !connection.streams.isEmpty()) {
                            // The streams are copied into an array under the connection lock, so
                            // they can be adjusted after that lock is released.
                            streamsArray = connection.streams.values.toTypedArray()
                        }
                        val newSettings = peerSettingz.element
                        connection.peerSettings = newSettings
                        // The listener is not called here. A kind 11 instance is queued on
                        // settingsQueue with zero delay, and that instance calls onSettings with
                        // the merged object.
                        QueueTasks.schedule(
                            connection.settingsQueue,
                            "${connection.name} onSettings",
                            0L,
                            BannerClickLambda(11, connection, peerSettingz),
                            6
                        )
                    }
                    try {
                        connection.writer.ackSettings(peerSettingz.element)
                    } catch (e: IOException) {
                        connection.close(
                            StreamError.PROTOCOL_ERROR,
                            StreamError.PROTOCOL_ERROR,
                            e
                        )
                    }
                }
                val streams = streamsArray
                if (streams != null) {
                    for (stream in streams) {
                        // Each stream is locked on its own while its writeLimit changes. Only a
                        // growing window calls notifyAll, which wakes threads waiting on that
                        // stream's monitor.
                        synchronized(stream) { stream.writeLimit += deltaSize
                            if (deltaSize > 0) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
            11 -> {
                val connection = first as MuxConnection
                val peerSettingz = second as Ref.ObjectRef<*>
                connection.listener.onSettings(connection, peerSettingz.element as PeerSettings)
                return Unit
            }
            12 -> {
                val char = first as PatternMatcher
                return char.match(second as CharSequence)
            }
            13 -> {
                val count = first as Ref.IntRef
                val state = second as NumberConsumer
                return "Only found ${count.element} digits in a row, but need to parse ${state.digitsNeeded()}"
            }
            14 -> {
                val holder = first as DataStoreSingletonDelegate
                return DataStoreSingletonDelegate.a(holder, second as Context)
            }
            15 -> {
                val request = first as LoadRequest
                val message = second as Outcome
                return Messages.describe(request.source, message)
            }
            else -> {
                // Fallback for every kind other than 0 to 15: builds a success log line from the
                // result's fields and the request's log key.
                val data = first as LoadSuccess
                val request = second as LoadRequest
                return "Request successful. Result(" +
                        "image=${data.image}, imageInfo=${data.imageInfo}, dataFrom=${data.dataFrom}, " +
                        "resize=${data.resize}, transformeds=${data.transformeds}, extras=${data.extras}" +
                        "). '${request.logKey()}'"
            }
        }
    }
}

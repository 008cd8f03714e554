/*
 * Runs one of six short jobs, picked by kind, on two stored values whose types depend on that
 * kind. Calling invoke casts its arguments, builds a fresh copy through create and runs
 * invokeSuspend on that copy, so the job always works on the first and second given at
 * construction. Kind 1 reads a stored image entry from a result cache, kinds 2, 3 and 5 read or
 * write the shared QueueState object, kind 4 publishes a list to AppViewModel and kind 0 works on
 * a ZoomableNode.
 */
package app.action

import android.graphics.Bitmap
import androidx.compose.ui.unit.Velocity
import ca.b0
import com.github.drarilio.zoomimage.compose.zoom.ZoomableNode
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import core.QueueState
import core.ResultList
import entity.Entry
import app.specimen.chat.ConversationHistory
import okio.BufferedSource
import okio.FileSystem
import okio.buffer

/**
 * The kind value picks the branch in create and in invokeSuspend. Values 0 to 4 have their own
 * branches, and any other value takes the last branch, so first and second must match the types
 * that branch casts them to.
 */
class LaunchedAction(
    val first: Any?,
    val second: Any?,
    completion: a9.d?,
    val kind: Int
) : c9.i(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is ignored and a new instance is built from the stored pair. A kind
     * outside 0..4 is rebuilt as 5, so an instance made with kind 9 yields a copy with kind 5,
     * which runs the same last branch.
     */
    override fun create(value: Any?, completion: a9.d): a9.d {
        return when (kind) {
            0 -> LaunchedAction(first as ZoomableNode, second as Velocity, completion, 0)
            1 -> LaunchedAction(first as o3.r, second as y3.c0_2, completion, 1)
            2 -> LaunchedAction(first as List<*>, second as List<*>, completion, 2)
            3 -> LaunchedAction(first as Entry, second as String, completion, 3)
            4 -> LaunchedAction(first as AppViewModel, second, completion, 4)
            else -> LaunchedAction(first as HomeViewModel, second as List<*>, completion, 5)
        }
    }

    /**
     * The scope is cast but only handed to create, which does not use it. The copy, not this
     * instance, runs the job.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as b0
        val completion = p2 as a9.d
        val action = create(scope, completion) as LaunchedAction
        return when (kind) {
            0 -> {
                action.invokeSuspend(v8.z.a)
                v8.z.a
            }
            // Only kind 1 passes back what invokeSuspend returns, which is the cached image or
            // null. The other kinds return v8.z.a after running.
            1 -> {
                action.invokeSuspend(v8.z.a)
            }
            2 -> {
                action.invokeSuspend(v8.z.a)
                v8.z.a
            }
            3 -> {
                action.invokeSuspend(v8.z.a)
                v8.z.a
            }
            4 -> {
                action.invokeSuspend(v8.z.a)
                v8.z.a
            }
            else -> {
                action.invokeSuspend(v8.z.a)
                v8.z.a
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val node = first as ZoomableNode
                d3.e.S(result)
                java.util.Objects.requireNonNull(node.a)
                throw NullPointerException()
            }
            1 -> {
                d3.e.S(result)
                val context = second as y3.c0_2
                val request = context.d
                val sketch = context.a_5
                var image: y3.j_2? = null
                // The cache is consulted only when request.r.a is true. Otherwise image stays
                // null.
                if (request.r.a) {
                    val resultCache = sketch.i.value as n3.c
                    val fileSystem: FileSystem = resultCache.fileSystem
                    val cacheKey = context.g.value as String
                    val snapshotResult: Any? = try {
                        resultCache.h(cacheKey)
                    } catch (th: Throwable) {
                        d3.e.p(th)
                    }
                    // A lookup result of type v8.l is treated like a missing entry, so no read is
                    // tried.
                    val snapshot = (if (snapshotResult is v8.l) null else snapshotResult) as o3.i?
                    if (snapshot != null) {
                        val imageResult: Any? = try {
                            val options = b4.i(snapshot.b, sketch.c, b4.d.RESULT_CACHE)
                            val source: BufferedSource = fileSystem.source(snapshot.c).buffer()
                            var text: String?
                            var error: Throwable?
                            try {
                                text = source.readUtf8()
                                // a failure while closing after a successful read is still reported
                                error = try {
                                    source.close()
                                    null
                                } catch (th: Throwable) {
                                    th
                                }
                            } catch (th: Throwable) {
                                try {
                                    source.close()
                                } catch (closeError: Throwable) {
                                    a.a_2.h(th, closeError)
                                }
                                error = th
                                text = null
                            }
                            if (error != null) {
                                throw error
                            }
                            // The fields of the parsed metadata supply the origin details of the
                            // image. Each field is cast, so an entry with other types lands in the
                            // catch below.
                            val metadata = s6.a_2.i(text)
                            val bitmap: Bitmap = s6.a_2.h(options, ce.c.a(context.d), null)
                            val bitmapImage = l3.g_2(bitmap)
                            y3.j_2(
                                bitmapImage,
                                metadata.b_3 as p3.i,
                                b4.d.RESULT_CACHE,
                                metadata.c_3 as a4.i,
                                metadata.d_3 as List<*>,
                                metadata.e_3 as Map<*, *>
                            )
                        } catch (th: Throwable) {
                            d3.e.p(th)
                        }
                        // The snapshot is closed after every decode attempt, whether it worked or
                        // not. A RuntimeException from close propagates, while other exceptions
                        // are only printed.
                        try {
                            snapshot.close()
                        } catch (th: RuntimeException) {
                            throw th
                        } catch (th: Exception) {
                            th.printStackTrace()
                        }
                        // A non-null value here marks a failed read. A warning is logged if Warn
                        // is enabled, and the key is removed so the next lookup finds no entry
                        // instead of failing again.
                        val error = v8.m.a(imageResult)
                        if (error != null) {
                            val logger = sketch.b
                            val level = g4.l.Warn
                            if (logger.b(level)) {
                                val message = "ResultCacheInterceptor. read result cache error. $error. '${context.b()}'"
                                logger.a.a(level, message, error)
                            }
                            resultCache.remove(cacheKey)
                        }
                        image = (if (imageResult is v8.l) null else imageResult) as y3.j_2?
                    }
                }
                image
            }
            2 -> {
                d3.e.S(result)
                // hasReported lives on QueueState, so once a run has reported, later kind-2 runs
                // skip the report while the flag stays true. Both lists must be non-empty for the
                // report to fire.
                if (!QueueState.hasReported && !(first as List<*>).isEmpty() && !(second as List<*>).isEmpty()) {
                    QueueState.report(6, "10", null, null)
                    QueueState.hasReported = true
                }
                v8.z.a
            }
            3 -> {
                d3.e.S(result)
                val entry = first as Entry
                // The entry id is turned to a string and used both to record the entry and to send
                // it, with second as the extra value.
                QueueState.record("0", entry.id.toString())
                QueueState.send("8001", "0", second as String, entry.id.toString())
                v8.z.a
            }
            4 -> {
                d3.e.S(result)
                val model = first as AppViewModel
                // The raw value goes to results, and the same value wrapped in ResultList goes to
                // resultList. The next line casts it, so second must be a List.
                model.results.k(null, second)
                model.resultList.k(null, ResultList(second as List<*>))
                v8.z.a
            }
            else -> {
                d3.e.S(result)
                val homeViewModel = first as HomeViewModel
                // Only the title of the first list element is used. An empty list throws
                // IndexOutOfBoundsException, and a first element that is not a ConversationHistory
                // fails the cast.
                homeViewModel.currentTitle.value = ((second as List<*>)[0] as ConversationHistory).title
                // The title is read back from currentTitle before it is copied to QueueState, so a
                // null title makes the String cast throw.
                val value = homeViewModel.currentTitle.value as String
                QueueState.title = value
                v8.z.a
            }
        }
    }
}

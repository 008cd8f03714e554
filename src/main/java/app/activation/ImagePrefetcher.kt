/*
 * Keeps one loader coroutine per image key in the union of loaded and visible keys. Each update
 * cancels jobs whose key has left that union, and starts jobs only for keys that are neither
 * running nor completed.
 */
package app.activation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImagePrefetcher(
    private val scope: CoroutineScope,
    private val loader: (String) -> Unit
) {
    private val jobs = mutableMapOf<String, Job>()
    private val completed = mutableSetOf<String>()

    fun update(visibleIndices: List<String>, imageLoadedIndices: Set<String>) {
        // A Set plus a List gives a Set, so a key in both inputs gets at most one job.
        val target = imageLoadedIndices + visibleIndices

        // 取消不需要的任务
        jobs.entries.removeAll { (image, job) ->
            if (image !in target) {
                job.cancel()
                true
            } else false
        }

        // 启动新任务
        target.forEach { image ->
            if (!jobs.containsKey(image) && image !in completed) {
                jobs[image] = scope.launch {
                    loader(image)
                    // Marked only after loader returns, so a cancelled load whose key comes back
                    // is started again by a later update.
                    completed.add(image)
                }
            }
        }
    }

}

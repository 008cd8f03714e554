/*
 * When the detail dialog closes by any route, clears the shared state tied to it: the URL's
 * pending binding, the binding holder, the notifier's dialog and its cache key. Only then does it
 * run the caller's callback.
 */
package app.zendezo.download

import android.content.DialogInterface
import app.binding.AppDetailBinding
import kotlin.jvm.internal.Ref

class DialogDismissListener(
    private val apkUrl: String,
    private val binding: Ref.ObjectRef<AppDetailBinding?>,
    private val callback: () -> Unit  // 关闭弹窗后回调
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        DownloadNotifier.pendingNotifications.remove(apkUrl)
        binding.element = null
        DownloadNotifier.permissionDialog = null
        DownloadNotifier.lastCacheKey = null
        callback.invoke()
    }
}

/*
 * Close-button handler: unregisters the URL's binding and empties the binding holder before
 * dismissing the dialog in its ref, so a dismiss listener attached to that dialog runs after both
 * are cleared.
 */
package app.zendezo.download

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.AppDetailBinding
import kotlin.jvm.internal.Ref

/**
 * 关闭弹窗按钮点击监听器
 */
class DismissClickListener(
    private val apkUrl: String,
    private val binding: Ref.ObjectRef<AppDetailBinding?>,
    private val dialog: Ref.ObjectRef<AlertDialog?>,
) : View.OnClickListener {

    override fun onClick(v: View) {
        DownloadNotifier.pendingNotifications.remove(apkUrl)
        binding.element = null
        dialog.element?.dismiss()
    }
}

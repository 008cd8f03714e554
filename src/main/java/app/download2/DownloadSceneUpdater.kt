/*
 * Acts on a checked update model according to kind: kind 0 only logs the forced or normal update
 * tip, and any other kind stores the reporter channel and then hands the model to UpdateManager.
 */
package app.download2

import app.activation.DataStoreHelper
import app.activation.EventReporter
import android.util.Log
import app.resource.StringKeys
import org.jetbrains.compose.resources.getString
import app.update.UpdateManager
import model.CheckUpdateModel

class DownloadSceneUpdater(var kind:Int, private var scene: CheckUpdateModel) {

    suspend fun run() {
        when (kind) {
            // kind 为 0 时输出更新提示文案，否则记录下载场景并交给 UpdateManager 处理
            0 -> {
                // The isForceUpdate flag picks which tip key is resolved, and getString suspends
                // to resolve it, which is why run must be called from a coroutine.
                Log.i("Update", getString(if (scene.isForceUpdate) StringKeys.forceUpdateTip.value else StringKeys.updateTip.value))
            }

            else -> {
                DataStoreHelper.putString(
                    DataStoreHelper.getDataStore(),
                    "download_update_scene_id",
                    EventReporter.channel,
                )
                UpdateManager.saveUpdateInfo(scene)
            }
        }
    }
}

package app.download2

import app.activation.DataStoreHelper
import app.activation.EventReporter
import app.log.ResultLogger
import app.resource.StringKeys
import app.text.StringResources
import app.update.UpdateManager
import model.CheckUpdateModel

class DownloadSceneUpdater(var kind:Int, private var scene: CheckUpdateModel) {

    suspend fun run() {
        when (kind) {
            // kind 为 0 时输出更新提示文案，否则记录下载场景并交给 UpdateManager 处理
            0 -> {
                ResultLogger.log(StringResources.load(if (scene.isForceUpdate) StringKeys.forceUpdateTip.value else StringKeys.updateTip.value))
            }

            else -> {
                DataStoreHelper.putString(
                    DataStoreHelper.dataStore,
                    "download_update_scene_id",
                    EventReporter.channel,
                )
                UpdateManager.saveUpdateInfo(scene)
            }
        }
    }
}

package app.ads2

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.WindowInfo
import app.activation.SuccessResult
import app.cytelor.ui.DeepLinkHandler
import app.home.HomeItem
import app.list.ListScrollTask
import app.coroutines.MultiStepSuspend
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l3.g_2
import okio.buffer
import okio.use
import y3.c0_2
import y3.j_2
import java.util.ArrayList

class AdController {

    // 首次拿到窗口尺寸时保存到 viewModel，并在 IO 线程启动后续任务
    suspend fun onWindowSize(
        scope: CoroutineScope,
        viewModel: AppViewModel,
        info: WindowInfo
    ) {
        // 宽度为 0 表示尚未保存过尺寸
        if (viewModel.screenWidth == 0) {
            // 获取窗口容器尺寸（像素）和相应的 dp 尺寸
            val size = info.containerSize
            val dpSize = info.containerDpSize
            // 将尺寸信息保存到 viewModel 的相应字段中
            viewModel.screenWidth = size.width
            viewModel.screenHeight = size.height
            viewModel.width = dpSize.width
            scope.launch(
                Dispatchers.IO,
                block = MultiStepSuspend(viewModel, null, 5) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    // 将结果中的 Bitmap 以 PNG 写入缓存，并写入对应的元数据；写入成功时返回 true
    suspend fun saveBitmap(
        model: c0_2,
        result: j_2
    ): Boolean {
        var saved = false
        if (model.d.r.b) {
            val viewIds = result.e
            if (viewIds != null && !viewIds.isEmpty()) {
                val image = result.a
                if (image is g_2) {
                    val cache = model.a_5.i.value as n3.c
                    val editor = cache.d(model.g.value as String)
                    if (editor != null) {
                        val outcome = runCatching {
                            cache.fileSystem.sink(editor.b).buffer().use { sink ->
                                image.a_5.compress(Bitmap.CompressFormat.PNG, 100, sink.outputStream())
                            }
                            val req = v5.i(result.b, result.d, viewIds, result.f).r()
                            cache.fileSystem.sink(editor.c).buffer().use { sink ->
                                sink.writeUtf8(req)
                            }
                        }
                        // 根据写入结果提交或放弃本次缓存条目
                        if (outcome.isFailure) {
                            outcome.exceptionOrNull()?.printStackTrace()
                            editor.a.a(false)
                        } else {
                            saved = true
                            editor.a.a(true)
                        }
                    }
                }
            }
        }
        return saved
    }

    // 列表非空时在给定作用域中启动列表滚动任务
    suspend fun ensureSnapshotVisible(
        list: SnapshotStateList<*>,
        state: LazyListState,
        scope: CoroutineScope
    ) {
        if (!list.isEmpty()) {
            scope.launch(block = ListScrollTask(state, null, 3) as suspend CoroutineScope.() -> Unit)
        }
    }

    // 在给定作用域中启动处理这两个状态的任务
    suspend fun syncDeepLink(
        scope: CoroutineScope,
        hasItems: MutableState<*>,
        itemsSynced: MutableState<*>
    ) {
        scope.launch(block = DeepLinkHandler(hasItems, itemsSynced, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    // 把非空的列表写入 viewModel 的状态，并更新结果状态
    suspend fun updateLists(
        viewModel: AppViewModel,
        newList: List<*>,
        oldList: ArrayList<*>
    ) {
        if (!newList.isEmpty()) {
            viewModel.items.value = newList
        }
        if (!oldList.isEmpty()) {
            viewModel.extraItems.value = oldList
        }
        viewModel.itemsResult.value = SuccessResult(newList)
        viewModel.onItemsUpdated()
    }

    // 将条目插入到对应列表的头部
    suspend fun addMessage(
        viewModel: HomeViewModel,
        key: String,
        item: HomeItem
    ) {
        viewModel.itemsFor(key).add(0, item)
    }
}

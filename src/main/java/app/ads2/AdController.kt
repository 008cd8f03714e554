package app.ads2

import androidx.compose.ui.platform.WindowInfo
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope

class AdController {

    // 首次拿到窗口尺寸时保存到 viewModel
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
        }
    }
}

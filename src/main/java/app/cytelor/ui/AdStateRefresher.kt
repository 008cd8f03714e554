package app.cytelor.ui

import androidx.compose.runtime.MutableState
import com.velbenia.app.cytelor.viewmodel.AppViewModel

// 隐私状态变化后更新广告状态
/**
 * 1. 更新隐私状态
 * 2. 清除广告展示状态
 * 3. 按新状态重新决定启动路由
 */
suspend fun AdStateRefresher(
    viewModel: AppViewModel,
    shouldShowAd: MutableState<Boolean>,
    privacyDirty: MutableState<Boolean>,
    privacyLifeCycleOn: Boolean,
    onward: suspend () -> Unit
) {
    viewModel.setPrivacy(privacyLifeCycleOn) // 更新状态
    // Cleared before the route is resolved, so onward never runs with an ad flag left over from
    // the old privacy state.
    shouldShowAd.value = false // 切换时，及时清除子项状态
    // agreeing goes on towards the main screen; disagreeing sets the exit path's flag
    resolveStartRoute(viewModel, privacyDirty, !privacyLifeCycleOn, onward)
}

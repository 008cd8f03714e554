package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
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
    backStack: NavBackStack<NavKey>,
    privacyDirty: MutableState<Boolean>,
    privacyLifeCycleOn: Boolean
) {
    viewModel.setPrivacy(privacyLifeCycleOn) // 更新状态
    shouldShowAd.value = false // 切换时，及时清除子项状态
    resolveStartRoute(backStack, privacyDirty, privacyLifeCycleOn)
}

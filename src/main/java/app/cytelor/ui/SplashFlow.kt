/*
 * Runs the splash step. Disabled ads set shouldShowAd and return at once. No network, an
 * activation mismatch or splash turned off each wait two seconds and replace the root back-stack
 * entry with MainNavKey. Otherwise it makes fresh ids, logs them and hands navigation to the ad
 * loader's callbacks.
 */
package app.cytelor.ui

import app.admanager.AdCache
import app.admanager.AdSessionStatus
import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.config.ApiConstants
import app.activation.ActivationManager
import app.activation.EventReporter
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.delay
import java.util.UUID

// 启动闪屏: 激活检查与开屏广告流程
/**
 * 网络不通、授权不匹配或不展示开屏时，延时 2 秒后进入主页；
 * 否则生成 userId / sessionId，上报后拉取开屏广告
 */
suspend fun SplashFlow(
    viewModel: AppViewModel,
    backStack: NavBackStack<NavKey>,
    userId: MutableState<String>,
    sessionId: MutableState<String>,
    advanceTimeOpt: MutableState<Boolean>,
    shouldShowAd: MutableState<Boolean>
) {
    if (!ApiConstants.isAdEnabled()) { // 关闭广告
        shouldShowAd.value = true
        return
    }

    // Clears the last reported status before this run logs anything.
    EventReporter.lastStatus = ""

    // 网络检查
    if (!ApiConstants.isNetworkAvailable()) {
        delay(2000)
        backStack.set(0, MainNavKey)
        return
    }
    var delayed = 0
    // Waits at most 4 × 500 ms = 2 s for ad setup, then goes on even if it is still uninitialized.
    while (AdCache.status == AdSessionStatus.NOT_INITIALIZED && delayed < 4) { // 等待广告初始化，最多 4 次
        delay(500)
        delayed++
    }

    // 授权检查
    if (!ActivationManager.isActivationMatched()) { // 不匹配 不拉广告
        // Code "3" marks an activation mismatch, and code "2" below marks splash turned off.
        EventReporter.logFailure("9", "3", "", "0", null, "")
        delay(2000)
        backStack.set(0, MainNavKey)
        return
    }

    if (!ActivationManager.shouldShowSplash()) { // 不展示开屏 不拉广告
        EventReporter.logFailure("9", "2", "", "0", null, "")
        delay(2000)
        backStack.set(0, MainNavKey)
        return
    }

    // Dashes are removed, so each id is 32 hex characters.
    userId.value = UUID.randomUUID().toString().replace("-", "")
    sessionId.value = UUID.randomUUID().toString().replace("-", "")

    EventReporter.logFailure("0", "", userId.value, "0", null, sessionId.value)

    val windowLimit = ActivationManager.getWindowLimit()
    // The first callback raises advanceTimeOpt. The result callback lowers it again and moves to
    // the main screen.
    var fbAds: () -> Unit = {
        advanceTimeOpt.value = true
    }
    val onAdResult: () -> Unit = {
        advanceTimeOpt.value = false
        backStack.set(0, MainNavKey)
    }

    AdCache.loadSplashAd(windowLimit, 0, userId.value, sessionId.value, fbAds, onAdResult)
}

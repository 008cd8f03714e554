package app.ads2

import android.util.Log
import androidx.compose.runtime.State
import app.activation.ActivationManager
import app.activation.DelayedRewardCheck
import app.activation.EventReporter
import app.activation.MisClickManager
import app.admanager.AdCache
import app.admanager.AdInitCallback
import app.admanager.AdSessionStatus
import app.config.ApiConstants
import com.pellaren.sdk.zendezo.api.BYADUnionSDK
import com.pellaren.sdk.zendezo.api.BYSDKInitializeParameters
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 广告功能相关的协程函数

class AdSdkCoroutine {
    // 广告开启且 eligibility 为 true 时初始化 SDK
    suspend fun initializeSdk(eligibility: State<Boolean>) {
        if (!ApiConstants.isAdEnabled()) return
        if (!eligibility.value) return

        val appId = ApiConstants.appId
        val token = ApiConstants.appKey
        val appChannel = "1000"
        val policyId = ActivationManager.getSessionId()
        val agreePrivacyStrategy = true

        // 按当前 SDK 状态决定是否发起初始化
        when (AdCache.status.ordinal) {
            1 -> Log.w("AdManager", "SDK is currently initializing, ignoring duplicate request.")
            2 -> Log.i("AdManager", "SDK already initialized successfully.")
            else -> {
                Log.d("AdManager", "Start initializing SDK...")
                AdCache.status = AdSessionStatus.INITIALIZING
                val parameters = BYSDKInitializeParameters.Builder(appId, token).agreePrivacyStrategy(
                    agreePrivacyStrategy).appChannel(appChannel).policyId(policyId).build()
                BYADUnionSDK.getInstance().initialize(AdCache.getContext(), parameters, AdInitCallback())
            }
        }

        // 在 IO 线程启动后续检查
        GlobalScope.launch(Dispatchers.IO, block = DelayedRewardCheck(eligibility.value, 3))
    }

    // 处理奖励请求：条件满足且有可用广告时调用 onSuccess，否则调用 onFail
    suspend fun checkReward(
        viewModel: AppViewModel,
        packageName: String,
        viewKey: String,
        onSuccess: Function0<Unit>,
        onFail: Function0<Unit>
    ) {
        if (!ApiConstants.isAdEnabled() || !viewModel.privacyAccepted.value) {
            onFail.invoke()
            return
        }

        // 该 viewKey 已记录过时直接回退
        if (MisClickManager.viewedKeys[packageName]?.contains(viewKey) == true) {
            onFail.invoke()
            return
        }

        // 按百分比概率决定是否继续
        val chance = ActivationManager.getMcrLimit()
        if (chance <= (0 until 100).random()) {
            onFail.invoke()
            return
        }

        val count = MisClickManager.getMisClickCount()
        if (ActivationManager.getMctLimit() > count) {
            val requestId = java.util.UUID.randomUUID().toString().replace("-", "")
            if (AdCache.isAdReady("10000why_reward")) {
                onSuccess.invoke()
                MisClickManager.recordMisClick(packageName, viewKey, count, requestId, MisClickManager.currentTag)
            } else {
                onFail.invoke()
                EventReporter.logRequestEvent("0", "", "", requestId, "")
                MisClickManager.clearState()
            }
        } else {
            onFail.invoke()
        }
    }
}

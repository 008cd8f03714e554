package app.activation

import app.admanager.AdCache
import app.admanager.AdSessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.UUID

/**
 * Keeps the reward ad that mis-clicks show at hand: after [delaySeconds], while ads are still allowed and the ad SDK
 * has started, the app's ad manager loads one unless it holds one. Launched after the SDK's start (AdSdkCoroutine)
 * and after a mis-click's reward ad closed (DispatchAction).
 */
class DelayedRewardCheck(private val eligible: Boolean, private val delaySeconds: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delaySeconds * 1000L)
        if (eligible && AdCache.status == AdSessionStatus.INITIALIZED && !AdCache.hasCache("10000why_reward")) {
            val requestId = UUID.randomUUID().toString().replace("-", "")
            AdCache.load("10000why_reward", 10, 1, "", requestId, {}, { _, _ -> })
        }
    }
}

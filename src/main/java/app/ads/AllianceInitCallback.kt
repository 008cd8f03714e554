/*
 * Handles each answer from one ad SDK's init under the registry lock. It records the alliance as
 * answered and moves the SDK between the initializing and ready sets. On success it replays parked
 * load listeners for that promotion on the main thread. It then checks whether every alliance is
 * accounted for.
 */
package app.ads

import android.util.Log
import com.pellaren.sdk.zendezo.request.Alliance
import app.zendezo.download.AdLogHolder as AdLogger
import app.zendezo.thread.MainThread

class AllianceInitCallback(val alliance: Alliance, val sdk: AdSdk) : (Throwable?, Boolean) -> Unit {
    override fun invoke(error: Throwable?, flag: Boolean) {
        AllianceRegistry.run {
            synchronized(AllianceRegistry) {
                if (!respondedAlliances.contains(alliance)) { respondedAlliances.add(alliance) }
                // A true flag means init has started but not finished. The SDK becomes both
                // initializing and ready, so isInitDone stays false until a later success removes
                // it from initializingSdks.
                if (flag) {
                    AdLogger.logger.log(Log.VERBOSE, Promotions.displayName(sdk.promotionType()) + " is initializing")
                    initializingSdks.add(sdk)
                    readySdks.add(sdk)
                } else if (error == null) {
                    AdLogger.logger.log(Log.VERBOSE, "init ${Promotions.displayName(sdk.promotionType())} success")
                    initializingSdks.remove(sdk)
                    if (!readySdks.contains(sdk)) { readySdks.add(sdk) }
                    // 发送已占位的三方广告加载请求
                    val loadList = pendingListeners[Promotions.key(sdk.promotionType())]
                    @Suppress("UNCHECKED_CAST")
                    if (!loadList.isNullOrEmpty()) MainThread.post {
                        // Iterating over a copy keeps the loop stable if the list changes
                        // meanwhile. Each listener is called with the promotion key.
                        loadList.toList().forEach { (it as (String) -> Unit)(Promotions.key(sdk.promotionType())) }
                    }
                } else AdLogger.logger.error("init ${Promotions.displayName(sdk.promotionType())} fail: $error")
                checkAllInitialized()
            }
        }
    }
}

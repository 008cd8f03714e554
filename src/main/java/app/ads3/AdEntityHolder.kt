/*
 * Hands an ad entity from the code that shows it to the ad page it launches. openActivity stores
 * the entity and starts the page, and the page collects it through attachActivity. Both run under
 * the object's lock, and a pending entity that no page collects within three seconds is dropped by
 * ResetAdStateAction.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import app.zendezo.thread.MainThread
import app.zendezo.download.AdLogHolder
import com.pellaren.sdk.zendezo.api.BYAdEntity
import com.pellaren.sdk.zendezo.api.BYAdError
import java.lang.ref.WeakReference

/**
 * 广告实体容器：[openActivity] 暂存待展示的广告实体并启动广告页面，
 * 页面通过 [attachActivity] 取走该实体，同时以 [WeakReference] 记录当前页面。
 */
object AdEntityHolder {
    /** 待展示的广告实体，在 [openActivity] 中设置，[attachActivity] 或超时后清空。 */
    var pendingAd: BYAdEntity? = null
    /** 当前广告页面的弱引用，在 [attachActivity] 时赋值。 */
    var activityRef = WeakReference<Activity>(null)

    /**
     * 附加 Activity，并取走待展示的广告实体。
     */
    fun attachActivity(activity: Activity): BYAdEntity? = synchronized(this) {
        activityRef = WeakReference(activity)
        // apply returns the entity that was read before the block clears the field, so the caller
        // gets it once and a second call gets null.
        pendingAd.apply { pendingAd = null }
    }

    /**
     * 打开 Activity，失败时通过 [error] 回调。
     */
    fun openActivity(
        context: Context,
        ad: BYAdEntity,
        type: Int,
        error: Function1<BYAdError, Unit>,
    ) {
        synchronized(this) {
            runCatching {
                pendingAd = null
                //- 已有广告页面时回调页面展示中失败
                if (activityRef.get() != null) {
                    MainThread.postDelayed(ErrorCallbackAction(error, 0), 100L)
                    // This returns from openActivity itself, so no new page starts while the
                    // recorded page is still alive.
                    return
                }

                pendingAd = ad

                AdActivityCompanion.startAdActivity(context, type, ad.adInfo.requestAdp)
                // 3 秒后清空未被页面取走的广告实体
                MainThread.postDelayed(ResetAdStateAction, 3000L)
            }.exceptionOrNull()?.let {
                // Reached when launching throws, for example when a page class is undeclared; the
                // error is reported as type 1 after 100 ms.
                clearPendingAd()
                AdLogHolder.logger.error("open aggregate reward ad activity fail: $it")
                MainThread.postDelayed(ErrorCallbackAction(error, 1), 100L)
            }
        }
    }

    fun clearPendingAd() = synchronized(this) {
        pendingAd = null
    }
}

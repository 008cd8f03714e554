/*
 * Finishes the given ad page when invoked; every type value, whether matched or not, leads to the
 * same finish call.
 */
package app.ads3

import com.pellaren.sdk.zendezo.widgets.AdActivity

/** 结束 [activity] 的回调。 */
class AdActivityFallback(
    val activity: AdActivity,
    val type: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> activity.finish()
            1 -> activity.finish()
            else -> activity.finish()
        }
    }
}

/*
 * Reports an ad page error when run: type 0 means a page is already showing, and any other type
 * means opening failed.
 */
package app.ads3

import app.ads.AdErrorCode
import com.pellaren.sdk.zendezo.api.BYAdError

class ErrorCallbackAction(
    val function: Function1<BYAdError, Unit>,
    val type: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> function.invoke(BYAdError(AdErrorCode.AdActivityIsShowingFail))
            else -> function.invoke(BYAdError(AdErrorCode.OpenRewardAdActivityFail))
        }
    }
}

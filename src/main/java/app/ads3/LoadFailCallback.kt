/*
 * Routes a load failure to an AdPresenter: type 0 reports onResult(false, error) with a BYAdError
 * argument, and any other type dispatches the argument as a possibly null AdFailException.
 */
package app.ads3

import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdError
import presenter.AdPresenter

class LoadFailCallback(
    val target: AdPresenter,
    val type: Int,
): Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> target.listener.onResult(false, arg as BYAdError)

            else -> (arg as AdFailException?)
                .let {
                    if (it == null) {
                        target.dispatchLoadResult(null)
                    } else {
                        target.dispatchLoadResult(it)
                    }
                }
        }
    }
}

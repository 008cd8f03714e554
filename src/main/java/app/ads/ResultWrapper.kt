/*
 * Passes each load result straight to the wrapped LoadResultHandler.
 */
package app.ads

import app.ad.BaseAd

class ResultWrapper(
    val handler: LoadResultHandler,
    val kind: Int,
) : Function1<Result<BaseAd>, Unit> {
    override fun invoke(p1: Result<BaseAd>) {
        handler.invoke(p1)
    }
}

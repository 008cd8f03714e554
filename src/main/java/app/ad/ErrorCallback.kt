/*
 * Wraps a deferred result delivery as a no-argument function, in a mode picked by the constructor
 * used. Kind 0 passes a load result to a BaseAd's load callback, then clears that callback and
 * removes its load timeout. Kind 1 hands a loaded material to a JsAction or reports a failure to
 * the action's MaterialCallback.
 */
package app.ad

import app.action.JsAction
import app.ads.AdErrorCode
import app.material.LoadedMaterial
import app.material.MaterialCallback
import app.util.MainThread
import com.pellaren.sdk.zendezo.api.AdFailException
import kotlin.jvm.internal.Lambda

class ErrorCallback private constructor(
    val kind: Int,
    val callback: Any?,
    val target: Any?,
    val error: AdFailException?,
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        if (kind != 0) {
            val action = target as JsAction
            val material = callback as LoadedMaterial?
            if (material != null) {
                action.onLoaded(material)
            } else {
                // With neither a material nor an error, a LoadMaterialFail error with an empty
                // message is reported instead.
                val failure = error ?: AdFailException(
                    AdErrorCode.LoadMaterialFail,
                    "",
                    null,
                )
                (action.callback as MaterialCallback).onFail(failure)
            }
        } else {
            (callback as Function1<AdFailException?, Unit>).invoke(error)
            val ad = target as BaseAd
            ad.loadCallback = null
            ad.loadTimeoutTask?.let(MainThread::removeCallbacks)
        }
    }

    constructor(
        callback: Function1<AdFailException?, Unit>,
        error: AdFailException?,
        target: BaseAd,
    ) : this(0, callback, target, error)

    constructor(
        callback: LoadedMaterial?,
        target: JsAction,
        error: AdFailException?,
    ) : this(1, callback, target, error)
}

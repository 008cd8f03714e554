/*
 * Describes one ad load request for an adp: timing, caching and skip flags, a replaceable request
 * id, a stateCode and a chanceId. The secondary constructors fill a 30000 timeout and false flags
 * wherever a value is not given.
 */
package app.ads

import com.pellaren.sdk.zendezo.api.BYAdInfo
import java.util.UUID

class AdRequest(val adp: String, val timeout: Int, val multiCache: Boolean, val preload: Boolean, val canSkip: Boolean) : BYAdInfo {

    var stateCode: Int = 0
    /**
     * Starts as a random UUID with its dashes removed, so 32 hex characters, until setRequestId
     * replaces it.
     */
    private var requestIdValue: String = UUID.randomUUID().toString().replace("-", "")
    override fun getRequestId(): String = requestIdValue
    override fun setRequestId(requestId: String) {
        requestIdValue = requestId
    }

    @JvmOverloads
    constructor(adp: String, multiCache: Boolean = false, preload: Boolean = false) : this(adp, 30_000, multiCache, preload, false)
    constructor(adp: String, timeout: Int) : this(adp, timeout, multiCache = false, false, false)
    constructor(adp: String, timeout: Int, preload: Boolean) : this(adp, timeout, false, preload, false)

    // The extra argument only selects this overload: a multi-cache request with canSkip set
    constructor(adp: String, marker: Any?) : this(adp, 30_000, multiCache = true, false, true)

    override fun getRequestAdp(): String = adp

    var chanceId = ""

    override fun toString(): String {
        return "AdRequest{adp=$adp, multiCache=$multiCache, preload=$preload, requestId=$requestId}"
    }

}

/** Sets the chance id an ad's request (and so its monitor events) carries. */
fun com.pellaren.sdk.zendezo.api.BYAdEntity.bindChanceId(chanceId: String) {
    // An adInfo of any other type is left unchanged.
    when (val info = adInfo) {
        is BaseAdInfo -> info.request.chanceId = chanceId
        is AdRequest -> info.chanceId = chanceId
    }
}

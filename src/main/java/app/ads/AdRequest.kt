package app.ads

import com.pellaren.sdk.zendezo.api.BYAdInfo
import java.util.UUID

class AdRequest(val adp: String, val timeout: Int, val multiCache: Boolean, val preload: Boolean, val canSkip: Boolean) : BYAdInfo {

    var stateCode: Int = 0
    override var requestId: String = UUID.randomUUID().toString().replace("-", "")

    @JvmOverloads
    constructor(adp: String, multiCache: Boolean = false) : this(adp, 30_000, multiCache, false, false)
    constructor(adp: String, timeout: Int) : this(adp, timeout, multiCache = false, false, false)

    // The extra argument only selects this overload: a multi-cache request with canSkip set
    constructor(adp: String, marker: Any?) : this(adp, 30_000, multiCache = true, false, true)

    override val requestAdp: String
        get() = adp

    var chanceId = ""

    override fun toString(): String {
        return "AdRequest{adp=$adp, multiCache=$multiCache, preload=$preload, requestId=$requestId}"
    }

}

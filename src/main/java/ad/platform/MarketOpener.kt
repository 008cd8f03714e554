package ad.platform

import app.ads.AllianceAd

/** Kuaishou names its placements by number: the alliance ad's placement id as a Long, or null if it is none. */
object MarketOpener {
    fun getKsPosId(adInfo: AllianceAd): Long? = adInfo.adPosId.toLongOrNull()
}

/*
 * Parses an alliance ad entry from its JSON. The ext object supplies the ad JSON and the numeric
 * third-party type code. The alliance object supplies the promotion, ids, bidding or general mode
 * and price.
 */
package app.ads

import app.zendezo.json.JsonDataReader

class AllianceAd(request: AdRequest, json: JsonDataReader) :
    BaseAdInfo(AdSourceType.ALLIANCE, request, json) {
    val extObject = json.getObject("ext")
    val thirdTypeValue = extObject.getNonEmptyString("ad_type_thirdpart")
    /**
     * A non-numeric code, or one that matches no AllianceType code, leaves thirdType null, and any
     * exception while parsing also gives null.
     */
    val thirdType = try {
        thirdTypeValue.toIntOrNull()?.let { code ->
            AllianceType.values().firstOrNull { it.code == code }
        }
    } catch (e: Throwable) {
        null
    }

    override val promotion: String
    val tAppId: String
    val adPosId: String
    val allianceType: Int
    val alliancePrice: Double

    init {
        val allianceObject = json.getObject("alliance")
        promotion = allianceObject.getNonEmptyString("promotion")
        tAppId = allianceObject.getNonEmptyString("tAppId")
        adPosId = allianceObject.getNonEmptyString("tAdpId")
        // Only "bidding" gives 2; "general" and any other value give 1.
        allianceType = when (allianceObject.getNonEmptyString("allianceType")) {
            "general" -> 1
            "bidding" -> 2
            else -> 1
        }
        // alliancePrice is -1.0 when the field is missing or not a number.
        alliancePrice = allianceObject.json.optDouble("alliancePrice", -1.0)
    }

    /**
     * Returns the ext object, not the whole entry JSON.
     */
    override fun getAdJson() = extObject

    override fun toString(): String {
        val allianceName = when (allianceType) {
            1 -> "general"
            2 -> "bidding"
            else -> throw NullPointerException()
        }
        return "AllianceAd{" +
                "request=" + request +
                ", adId=" + adId +
                ", adPosId=" + adPosId +
                ", promotion=" + promotion +
                ", allianceType=" + allianceName +
                ", alliancePrice=" + alliancePrice +
                ", predictPrice=" + predictPrice +
                ", thirdTypeValue=" + thirdTypeValue +
                '}'
    }
}

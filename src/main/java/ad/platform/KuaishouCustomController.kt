package ad.platform

import com.kwad.sdk.api.KsCustomController

/** Lets the Kuaishou SDK read device data only when the user agreed to the privacy strategy. */
class KuaishouCustomController(private val agreePrivacyStrategy: Boolean) : KsCustomController() {
    override fun canReadLocation(): Boolean = agreePrivacyStrategy

    override fun canUsePhoneState(): Boolean = agreePrivacyStrategy

    override fun canUseOaid(): Boolean = agreePrivacyStrategy

    override fun canUseMacAddress(): Boolean = agreePrivacyStrategy

    override fun canReadInstalledPackages(): Boolean = agreePrivacyStrategy
}

package ads.manis.adapter

import com.bytedance.sdk.openadsdk.TTCustomController

/** Lets the CSJ SDK read device data only when the user agreed to the privacy strategy. */
class ManisCustomController(private val agreePrivacyStrategy: Boolean) : TTCustomController() {
    override fun isCanUseLocation(): Boolean = agreePrivacyStrategy

    override fun isCanUsePhoneState(): Boolean = agreePrivacyStrategy

    override fun isCanUseAndroidId(): Boolean = agreePrivacyStrategy

    override fun isCanUseWifiState(): Boolean = agreePrivacyStrategy
}

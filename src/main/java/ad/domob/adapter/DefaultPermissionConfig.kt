package ad.domob.adapter

import app.ads.SdkConfig2
import com.domob.sdk.common.config.DMCustomController

/** Lets the Domob SDK read device data only when the user agreed to the privacy strategy. */
internal class DefaultPermissionConfig : DMCustomController() {
    override fun canUseLocation(): Boolean = SdkConfig2.agreePrivacyStrategy

    override fun canUsePhoneState(): Boolean = SdkConfig2.agreePrivacyStrategy

    override fun canUseAndroidId(): Boolean = SdkConfig2.agreePrivacyStrategy
}

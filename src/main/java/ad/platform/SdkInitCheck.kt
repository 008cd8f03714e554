package ad.platform

import com.kwad.sdk.api.KsAdSDK

object SdkInitCheck : () -> Boolean {
    // True when the Kuaishou SDK classes are present and can be loaded.
    override fun invoke(): Boolean {
        // Touching sHasInit makes a missing or unloadable SDK throw, which reports false.
        return runCatching { KsAdSDK.sHasInit; KsAdSDK::class.java }.getOrNull() != null
    }
}

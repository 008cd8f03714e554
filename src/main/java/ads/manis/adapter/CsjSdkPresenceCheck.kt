package ads.manis.adapter

import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * True only when TTAdSdk can be loaded and initialized.
 */
class CsjSdkPresenceCheck : () -> Boolean {
    override fun invoke(): Boolean {
        // Touching the SDK class fails when the SDK is not integrated
        return kotlin.runCatching {
            val sdkClass = TTAdSdk::class.java
            // Reading a static field forces class initialization, not just a class lookup.
            TTAdSdk.BRANCH
            sdkClass
        }.getOrNull() != null
    }
}

/*
 * Carries the adp string for a GDT native-render request; the Builder takes only adp, and build()
 * copies it.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep

@Keep
class BYGDTNativeRenderAdLoadParameters private constructor(adBuilder: Builder) {
    @Keep
    val adp: String

    init {
        adp = adBuilder.adp
    }

    @Keep
    class Builder(
        val adp: String,
    ) {
        fun build(): BYGDTNativeRenderAdLoadParameters {
            return BYGDTNativeRenderAdLoadParameters(this)
        }
    }
}

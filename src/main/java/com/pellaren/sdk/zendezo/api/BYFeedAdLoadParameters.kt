/*
 * Feed-ad request settings built through a Builder. Timeout and stateCode default to 0, and
 * chanceId and requestId default to an empty string. build() constructs the object with adp and
 * then copies the four optional values onto its public vars, which stay writable afterwards.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep

@Keep
class BYFeedAdLoadParameters private constructor(adBuilder: Builder) {
    @Keep
    val adp: String

    @Keep
    var timeout: Int = 0

    @Keep
    var stateCode: Int = 0

    @Keep
    var chanceId: String = ""

    @Keep
    var requestId: String = ""

    init {
        adp = adBuilder.adp
    }

    @Keep
    class Builder(val adp: String) {
        private var timeout: Int = 0
        private var stateCode: Int = 0
        private var chanceId: String = ""
        private var requestId: String = ""

        /**
         * stateCode and chanceId are always set together through this one call.
         */
        fun setStateCode(stateCode: Int, chanceId: String): Builder {
            this.stateCode = stateCode
            this.chanceId = chanceId
            return this
        }

        /**
         * BYFeedAdLoader reads this value in seconds. It multiplies by 1000 and caps the result at
         * 30000, and a value of 0 or less selects the preload path.
         */
        fun setTimeOut(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        fun setRequestId(requestId: String): Builder {
            this.requestId = requestId
            return this
        }

        fun build(): BYFeedAdLoadParameters {
            return BYFeedAdLoadParameters(this).also {
                it.timeout = timeout
                it.stateCode = stateCode
                it.chanceId = chanceId
                it.requestId = requestId
            }
        }
    }
}

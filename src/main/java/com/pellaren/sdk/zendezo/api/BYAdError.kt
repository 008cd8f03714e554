/*
 * Public error value holding a code and message, built from an AdErrorCode's code and message or
 * from an AdFailException.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep
import app.ads.AdErrorCode

@Keep
class BYAdError internal constructor(
    @get:Keep
    val code: Int,
    @get:Keep
    val msg: String,
) {
    internal constructor(code: AdErrorCode) : this(code.code, code.message)

    /**
     * Takes the exception's msg, not its longer Exception message.
     */
    internal constructor(error: AdFailException) : this(error.code, error.msg)

    override fun toString(): String {
        return "AdError(code: $code, msg: $msg)"
    }
}

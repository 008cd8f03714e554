/*
 * Exception carrying a numeric code, a private inner error text and a message meant for display.
 * The three convenience constructors all funnel into the four-argument one, which builds the
 * Exception message from the code, the inner error and the cause. If the cause is an
 * InvalidCodeException, msg becomes a request-fail text built from that exception's code and msg.
 * The inner error is readable only through encryptedMessage, passed through MessageCipher.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.request.InvalidCodeException
import app.ads.AdErrorCode
import app.ads.AdFailSource
import crypto.MessageCipher

@Keep
open class AdFailException : Exception {

    @get:Keep
    val code: Int
    /**
     * Private; exposed to callers only through encryptedMessage.
     */
    private val innerError: String?

    @Keep
    val msg: String

    /**
     * When the cause is not an InvalidCodeException, msg becomes "<code.message>:
     * <failReason>,<throwable>", and a null throwable prints as "null".
     */
    internal constructor(
        code: AdErrorCode, innerError: String,
        failReason: AdFailSource, throwable: Throwable?,
    ) : this(
        code = code.code,
        innerError = innerError,
        msg = requestFailMessage(throwable)
                ?: "${code.message}: $failReason,$throwable",
        throwable = throwable,
    )

    internal constructor(code: AdErrorCode, innerError: String, throwable: Throwable?) : this(
        code = code.code,
        innerError = innerError,
        msg = requestFailMessage(throwable)
                ?: "${code.message},$throwable",
        throwable = throwable,
    )

    /**
     * msg falls back to an empty string when innerError is null.
     */
    internal constructor(code: Int, innerError: String?) : this(
        code = code,
        innerError = innerError,
        msg = innerError ?: "",
        throwable = null,
    )

    internal constructor(code: Int, innerError: String?, msg: String, throwable: Throwable?) : super(
        "error code: $code, message: $innerError,$throwable",
        throwable,
    ) {
        this.code = code
        this.innerError = innerError
        this.msg = msg
    }

    @get:Keep
    val encryptedMessage: String
        get() {
            // A null innerError returns an empty string without calling the cipher.
            if (null === innerError) {
                return ""
            }

            return MessageCipher.encrypt(innerError)
        }

    companion object {
        /**
         * Returns null for a null cause or any other exception type, so each caller applies its
         * own fallback message.
         */
        private fun requestFailMessage(throwable: Throwable?): String? {
            return (throwable as? InvalidCodeException)?.let {
                "request fail, error code: ${it.code}, error message: ${it.msg}"
            }
        }
    }
}

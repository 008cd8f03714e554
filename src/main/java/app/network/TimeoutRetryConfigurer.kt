/*
 * Configures Ktor client plugins by kind: kind 0 sets connect, request and socket timeouts to 15
 * seconds each, and any other kind allows up to 3 retries with a constant 1-second delay.
 */
package app.network

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpTimeoutConfig

class TimeoutRetryConfigurer(private val kind: Int) : (Any?) -> Unit {
    constructor(flag: Boolean, kind: Int) : this(kind)

    override fun invoke(value: Any?): Unit = when (kind) {
        0 -> {
            val timeout = 15_000L
            (value as HttpTimeoutConfig).apply {
                connectTimeoutMillis = timeout
                requestTimeoutMillis = timeout
                socketTimeoutMillis = timeout
            }
            Unit
        }
        else -> {
            (value as HttpRequestRetryConfig).apply {
                maxRetries = 3
                constantDelay(1000L)
            }
            Unit
        }
    }
}

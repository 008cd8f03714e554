/*
 * Ktor logger that drops every message, so client logging produces nothing.
 */
package app.network

import io.ktor.client.plugins.logging.Logger

class SilentLogger : Logger {
    override fun log(message: String) = Unit
}

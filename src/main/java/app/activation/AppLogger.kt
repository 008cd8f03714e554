package app.activation

import co.touchlab.kermit.Logger

/** A Kermit logger with the shared configuration under its own tag. */
class AppLogger(tag: String) : Logger(Logger.config, tag)

package app.activation

/** A [Result] still loading. */
object LoadStates : Result()

/** A [Result] that failed with [error]. */
class LoadError(@JvmField val error: Throwable) : Result()

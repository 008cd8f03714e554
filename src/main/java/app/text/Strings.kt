package app.text

import java.util.UUID

/** The name-based (MD5) UUID of this string, as reports carry device ids. */
fun String.toUuidString(): String = UUID.nameUUIDFromBytes(toByteArray()).toString()

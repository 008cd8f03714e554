package app.activation

/*
 * An entry of a ComplexStrategy's `special` list: "<type keys, comma-separated>:<name>=<value>[;<name>=<value>...]",
 * e.g. "new,loyal:mcr=3;mct=5". It applies to the activation types it names, with its own values by name.
 */

/** The activation type keys an entry applies to. */
val String.types: List<String> get() = substringBefore(':').split(',').map { it.trim() }

/** The entry's value under [name], or null when it has none. */
fun String.limit(name: String): Int? = substringAfter(':', "").split(';')
    .firstOrNull { it.substringBefore('=').trim() == name }?.substringAfter('=')?.trim()?.toIntOrNull()

/*
 * Keeps factories in a map keyed by the name of their definition's primary type joined with its
 * qualifier, so a later factory with the same key replaces the earlier one. Equality and hash
 * depend only on a token generated for each instance.
 */
package app.mapping

import app.platform.EventLogger
import app.reflect.TypeNames

class MappingRegistry {

    val token: String = EventLogger.generateId().toString()
    val mappings = LinkedHashMap<String, app.event.Factory<*>>()
    val entries = ArrayList<Any>()
    val seen = LinkedHashSet<Any>()
    val pending = LinkedHashSet<Any>()

    fun register(factory: app.event.Factory<*>) {
        val definition = factory.definition
        val entity = definition.primaryType
        val identifier = definition.qualifier
        // For example, type name Foo with qualifier bar gives the key Foo::bar.
        val key = TypeNames.nameOf(entity) + "::" + identifier
        mappings[key] = factory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MappingRegistry) return false
        return token == other.token
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }
}

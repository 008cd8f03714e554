/*
 * Identifies a type by the name TypeNames derives from its descriptor. Equality, hashCode and
 * toString all use only that name, so two different descriptors with the same name act as one key.
 */
package app.key

import naming.TypeNames
import types.TypeDescriptor

internal class TypeKey(val type: TypeDescriptor) : Identifier {
    val name: String = TypeNames.typeName(type)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || TypeKey::class.java != other.javaClass) {
            return false
        }

        val otherKey = other as TypeKey
        if (name != otherKey.name) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }
}

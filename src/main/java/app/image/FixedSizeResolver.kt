/*
 * A SizeResolver that returns the size it was built with and ignores its argument; equality and
 * hashing follow that size, so resolvers with equal sizes are interchangeable.
 */
package app.image

import app.size.OnTextChangeLambda
import app.state.SkipButtonIgnoreHelper

class FixedSizeResolver(@JvmField val size: OnTextChangeLambda) : app.image.SizeResolver {
    override val key: String = "Fixed($size)"

    public override fun resolveSize(skipButtonIgnoreHelper: SkipButtonIgnoreHelper): OnTextChangeLambda = size

    override fun equals(other: Any?): Boolean = this === other
            || other is FixedSizeResolver && size == other.size

    override fun hashCode(): Int = size.hashCode()
    override fun toString(): String = "FixedSizeResolver(size=${size})"
}

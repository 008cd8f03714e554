/*
 * Common tree node fields: element type, start-end span and a parent link set by CompositeNode.
 */
package app.tree

import element.ElementType

internal abstract class Node(
    override val type: ElementType,
    @JvmField val start: Int,
    @JvmField val end: Int
) : TreeElement {
    var parent: CompositeNode? = null
}

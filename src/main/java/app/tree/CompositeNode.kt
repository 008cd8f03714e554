/*
 * An interior tree node whose span runs from its first child's start to its last child's end, or
 * 0..0 when it has no children.
 */
package app.tree

import element.ElementType

internal open class CompositeNode(
    type: ElementType,
    final override val children: List<TreeElement>
) : Node(
    type,
    (children.firstOrNull() as Node?)?.start ?: 0,
    (children.lastOrNull() as Node?)?.end ?: 0
) {
    /**
     * Claims each Node child as its own, overwriting any parent the child had before.
     */
    init {
        for (child in children) {
            if (child is Node) {
                child.parent = this
            }
        }
    }
}

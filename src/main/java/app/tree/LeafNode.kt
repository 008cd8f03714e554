/*
 * A childless tree node. Every leaf returns the same shared empty list rather than allocating its
 * own.
 */
package app.tree

import element.ElementType

internal class LeafNode(type: ElementType, start: Int, end: Int) : Node(type, start, end) {
    override val children: List<TreeElement>
        get() = EMPTY_CHILDREN

    companion object {
        @JvmField
        val EMPTY_CHILDREN: ArrayList<TreeElement> = ArrayList(0)
    }
}

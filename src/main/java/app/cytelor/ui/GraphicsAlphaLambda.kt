/*
 * Sets a graphics layer's alpha by comparing the ids of two items: 1 when they match and 0
 * otherwise, so only the matching item is visible, while both keep their layout space. All three
 * kind branches compute the same value.
 */
package app.cytelor.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import types.ItemList

class GraphicsAlphaLambda(
    @JvmField val first: ItemList,
    @JvmField val second: ItemList,
    @JvmField val kind: Int
) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(`$this$graphicsLayer`: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                `$this$graphicsLayer`.alpha = (if (this.first.id == this.second.id) 1.0f else 0.0f)
            }

            1 -> {

                `$this$graphicsLayer`.alpha = (
                    (if (this.first.id == this.second.id) 1.0f else 0.0f).toFloat()
                )
            }

            else -> {
                `$this$graphicsLayer`.alpha = (if (this.first.id == this.second.id) 1.0f else 0.0f)
            }
        }
    }
}

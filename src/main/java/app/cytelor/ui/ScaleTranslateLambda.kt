package app.cytelor.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleTranslateLambda(
    val scaleFactor: Float,
    val offsetXFactor: Float,
    val offsetYFactor: Float
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(scope: GraphicsLayerScope) {
        val scale = scaleFactor
        // Scaling is uniform on both axes.
        scope.scaleX = scale
        scope.scaleY = scale

        // Factors around 0.5 shift the layer by up to 10% of its size in either direction.
        val widthComponent = offsetXFactor - 0.5f
        val heightComponent = offsetYFactor - 0.5f

        // Example: a width of 200 with offsetXFactor 1.0 gives 200 × 0.5 × 0.2 = 20 px. A factor
        // of 0.5 gives no shift.
        val sizeValue = scope.size
        scope.translationX = sizeValue.width * widthComponent * 0.2f
        scope.translationY = sizeValue.height * heightComponent * 0.2f
    }
}

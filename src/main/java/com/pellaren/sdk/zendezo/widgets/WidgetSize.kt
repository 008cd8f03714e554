/*
 * An immutable float width and height with a ratio derived from them, used to fit ad materials
 * into containers. The int, square and Rect constructors all convert to floats, and
 * scaleCenterSize computes the largest same-ratio size that fits a parent.
 */
package com.pellaren.sdk.zendezo.widgets

import android.content.Context
import android.graphics.Rect
import androidx.annotation.Keep

@Keep
class WidgetSize(val width: Float, val height: Float) {

  @Keep
  constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())

  constructor(size: Int) : this(size, size)

  constructor(size: Float) : this(size, size)

  constructor(rect: Rect) : this(rect.width(), rect.height())

  val intWidth: Int get() = width.toInt()

  val intHeight: Int get() = height.toInt()

  /**
   * Computed once at construction; a zero height gives Infinity, or NaN when the width is also
   * zero.
   */
  val ratio = width / height

  val isLandscape: Boolean get() = ratio > 1F

  val isInvisible: Boolean get() = this.width <= 0F || this.height <= 0F

  fun newSizeWithRotate90() = WidgetSize(height, width)

  // 将此尺寸居中缩放到目标容器可以显示的最大区域
  fun scaleCenterSize(parentSize: WidgetSize): WidgetSize {
    val parentRatio = parentSize.ratio
    val selfRatio = ratio
    val width: Float
    val height: Float
    if (parentRatio > selfRatio) {
      height = parentSize.height
      width = height * ratio
    } else {
      width = parentSize.width
      height = width / ratio
    }
    return WidgetSize(width, height)
  }

  override fun toString(): String {
    return buildString {
      append('{').append(width).append('*').append(height)
      append(", ratio=").append(ratio)
      append('}')
    }
  }

  companion object {

    @JvmStatic
    fun createFromDP(context: Context, dpWidth: Float, dpHeight: Float): WidgetSize {
      // Adding 0.5 before truncation rounds positive values: 10.3dp at density 2 is 20.6, which
      // becomes 21.
      val scale = context.resources.displayMetrics.density
      return WidgetSize(
        (dpWidth * scale + 0.5f).toInt(),
        (dpHeight * scale + 0.5f).toInt(),
      )
    }
  }
}

/*
 * A FrameLayout that passes its own window attach and detach events, after the framework handling,
 * to an optional listener.
 */
package com.pellaren.sdk.zendezo.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep

// framelayout 广告容器
// 可做广告可视能力的检测
@Keep
internal class FrameAdContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * While null, attach and detach events are simply dropped.
   */
  var onFrameAdVisibilityStatusEventListener: OnFrameAdVisibilityStatusEventListener? =
    null

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    onFrameAdVisibilityStatusEventListener?.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    onFrameAdVisibilityStatusEventListener?.onDetachedFromWindow()
  }
}

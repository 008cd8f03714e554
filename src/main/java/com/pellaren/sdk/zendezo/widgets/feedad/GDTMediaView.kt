/*
 * Wraps the third-party MediaView in a FrameLayout. Every constructor chains to the three-argument
 * one, which creates the MediaView and adds it to fill the container, so mediaView is set before
 * any caller can read it.
 */
package com.pellaren.sdk.zendezo.widgets.feedad

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.qq.e.ads.nativ.MediaView

@Keep
class GDTMediaView : FrameLayout {
    internal lateinit var mediaView: MediaView
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initMediaView()
    }

    private fun initMediaView() {
        mediaView = MediaView(context)
        addView(mediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

package com.pellaren.sdk.zendezo.widgets

/** Told when a [FrameAdContainer] enters or leaves a window (the ad's visibility checks start and stop with it). */
internal interface OnFrameAdVisibilityStatusEventListener {
    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}

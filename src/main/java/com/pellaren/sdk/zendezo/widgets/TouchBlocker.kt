package com.pellaren.sdk.zendezo.widgets

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes the touches that reach the ad page's background, so nothing under the ad gets them. */
class TouchBlocker : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}

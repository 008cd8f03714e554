package com.pellaren.sdk.zendezo.widgets.bannerad

import android.view.ViewTreeObserver

/** Resumes the banner when a layout brings it on screen and pauses it when one takes it off. */
class GlobalLayoutListener(private val view: BYBannerView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val shown = view.isBannerShown()
        if (shown == view.lastShowState) return
        view.lastShowState = shown
        if (shown) view.onResume() else view.onPause()
    }
}

// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.comm.managers

import adstandin.AdScreen
import android.content.Context

object GDTAdSdk {
    interface OnStartListener {
        fun onStartSuccess()
        fun onStartFailed(e: Exception)
    }

    var appId: String? = null
        private set

    @JvmStatic
    fun initWithoutStart(context: Context, appId: String?) {
        this.appId = appId
    }

    @JvmStatic
    fun start(listener: OnStartListener) = AdScreen.post {
        if (appId.isNullOrBlank()) listener.onStartFailed(IllegalStateException("initWithoutStart has no app id"))
        else listener.onStartSuccess()
    }
}

// Stand-in: the CSJ / Pangle mediation express-render listener (com.bytedance.sdk.openadsdk; not served).
package com.bytedance.sdk.openadsdk.mediation.ad

import android.view.View

interface MediationExpressRenderListener {
    fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
    fun onRenderFail(view: View?, msg: String?, code: Int)
    fun onAdShow()
    fun onAdClick()
}

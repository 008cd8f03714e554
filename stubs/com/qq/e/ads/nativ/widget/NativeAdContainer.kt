// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.ads.nativ.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class NativeAdContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)

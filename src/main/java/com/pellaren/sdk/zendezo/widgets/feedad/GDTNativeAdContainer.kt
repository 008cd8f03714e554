/*
 * Subclasses the third-party NativeAdContainer without changes, passing each of the three
 * constructor forms straight to the superclass.
 */
package com.pellaren.sdk.zendezo.widgets.feedad

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import com.qq.e.ads.nativ.widget.NativeAdContainer

@Keep
class GDTNativeAdContainer : NativeAdContainer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}

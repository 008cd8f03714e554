package com.pellaren.sdk.zendezo.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import utils.setVisible

@Keep
class AdLogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val brandLogView = ImageView(context).also {
        addView(it, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private val adLogView = ImageView(context).also {
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(1, 0, 0, 0)
        addView(it, params)
    }

    init {
        gravity = Gravity.FILL_VERTICAL
        orientation = HORIZONTAL
    }

    fun update(adLogo: Bitmap?, brandAdLogo: Bitmap) {
        if (adLogo == null) {
            adLogView.setVisible(false)
        } else {
            adLogView.setImageBitmap(adLogo)
            adLogView.setVisible(true)
        }
        brandLogView.setImageBitmap(brandAdLogo)
    }
}

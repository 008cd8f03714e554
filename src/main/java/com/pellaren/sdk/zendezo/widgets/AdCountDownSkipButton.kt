package com.pellaren.sdk.zendezo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.view.isVisible
import app.binding.ByaduCountdownBinding
import utils.setVisible

@Keep
internal class AdCountDownSkipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ByaduCountdownBinding.inflate(LayoutInflater.from(context))

    val skipButton: View
        get() = binding.countdownSkip

    init {
        addView(binding.root)
    }

    fun hideCountDownView() {
        binding.countdownSecond.setVisible(false)
        binding.countdownSeparator.setVisible(false)
    }

    fun hideSkipButton() {
        binding.countdownSeparator.setVisible(false)
        binding.countdownSkip.setVisible(false)
    }

    fun showSkipButton() {
        binding.countdownSkip.setVisible(true)
        binding.countdownSeparator.setVisible(binding.countdownSecond.isVisible)
    }

    fun updateProcess(currentSecond: Int) {
        binding.countdownSecond.text = "${currentSecond}秒"
    }
}

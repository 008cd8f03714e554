/*
 * Hosts an interstitial ad in a fragment: on view creation it builds a FrameLayout, sizes and
 * centres it in the bound root view, gives it and the activity to the AdPresenter, adds the ad
 * view's root to it and calls show. The presenter must be assigned before onViewCreated. The
 * fragment's resume and pause are forwarded to the presenter as visibility changes, and destroy as
 * a final release.
 */
package com.pellaren.sdk.zendezo.widgets.interstitialad

import ads.base.getWidgetSize
import ads.base.isFullScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.binding.PlainRelativeBinding
import com.velbenia.app.cytelor.R
import ads.base.AdPresenter
import ads.base.NativeInterstitialAdView
import com.pellaren.sdk.zendezo.widgets.TouchBlocker

class InterstitialAdFragment : Fragment() {

    lateinit var binding: PlainRelativeBinding
    var presenter: AdPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlainRelativeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onVisibilityChanged(visible = false)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onVisibilityChanged(visible = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnTouchListener(TouchBlocker())

        // With no presenter set, only the touch listener is installed and nothing is shown.
        val presenter = this@InterstitialAdFragment.presenter ?: return
        val activity = requireActivity()
        val container = binding.rootView
        val nativeAd = presenter.nativeAd
        val adInfo = presenter.adInfo

        // Setup runs only while the presenter has neither an activity nor a container, so a
        // presenter already bound to a layout is not attached again.
        if (presenter.activity == null && presenter.container == null) {
            val context = container.context

            val adLayout = FrameLayout(context)
            // Full-screen ads fill the root; other ads take the pixel size that getWidgetSize
            // computes from adInfo.
            val (width, height) = if (adInfo.isFullScreen) {
                ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                val size = context.getWidgetSize(adInfo)
                size.intWidth to size.intHeight
            }

            // Only sized ads get this drawable, and clipToOutline clips the ad content to the
            // background's outline.
            if (!adInfo.isFullScreen) {
                adLayout.background =
                    context.resources.getDrawable(R.drawable.byadu_shape_white_rect_10_storke, context.theme)
                adLayout.clipToOutline = true
            }

            container.addView(
                adLayout,
                RelativeLayout.LayoutParams(width, height).apply { addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE) }
            )
            // Container and activity are stored before show is called, so the presenter already
            // holds them when the ad starts showing.
            presenter.container = adLayout
            presenter.activity = activity

            val adView = nativeAd.getAdView()
            if (adView is NativeInterstitialAdView) {
                adLayout.addView((adView as NativeInterstitialAdView).rootView)
            }

            nativeAd.show(adLayout, presenter)
        }
    }

}

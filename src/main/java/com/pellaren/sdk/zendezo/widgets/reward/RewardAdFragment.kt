/*
 * Hosts a reward ad in a fragment: on view creation it adds a full-size FrameLayout to the bound
 * root and records it on the RewardAdEntity as adLayout and as container, together with the
 * activity. It then adds the ad view's root and calls show. Resume and pause are forwarded to the
 * presenter as visibility changes, and destroy as a release.
 */
package com.pellaren.sdk.zendezo.widgets.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.binding.PlainRelativeBinding
import ads.base.NativeRewardAdView
import ads.base.RewardAdEntity
import com.pellaren.sdk.zendezo.widgets.TouchBlocker

class RewardAdFragment : Fragment() {

    lateinit var binding: PlainRelativeBinding
    var presenter: RewardAdEntity? = null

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

        // The presenter must be set before the view is created; if it is null, only the touch
        // listener is installed.
        val presenter = this@RewardAdFragment.presenter ?: return
        val activity = requireActivity()
        val container = binding.rootView
        val nativeAd = presenter.nativeAd

        // Skipped when the presenter already has an activity or a container, so an entity is
        // attached to one layout only.
        if (presenter.activity == null && presenter.container == null) {
            val context = container.context

            val adLayout = FrameLayout(context)
            presenter.adLayout = adLayout
            container.addView(adLayout, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            presenter.container = adLayout
            presenter.activity = activity

            val adView = nativeAd.getAdView()
            // Only a NativeRewardAdView supplies a root to add; otherwise show still runs with the
            // empty layout.
            if (adView is NativeRewardAdView) {
                adLayout.addView((adView as NativeRewardAdView).rootView)
            }

            nativeAd.show(adLayout, presenter)
        }
    }

}

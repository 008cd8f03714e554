/*
 * Builds a feed ad view from the backend AdInfo image, fits it to the given slot size, and hands
 * it to a container the caller supplies. show attaches the view once and registers it with
 * ExposureTracker. The first exposure fires onAdShow, and close detaches the view, stops tracking
 * it and fires onAdClose. Clicks on the root view go through viewClick, while onViewClick itself
 * does nothing.
 */
package ads

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYFeedAd
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.zenrerio.pegasus.mobile.sdk.AdInfo
import com.velbenia.app.cytelor.R
import exposure.ExposureTracker
import exposure.ViewEventListener
import exposure.viewClick
import app.binding.BackendImageBinding
import app.ads.AdRequest
import app.ads.bindChanceId
import java.util.concurrent.atomic.AtomicBoolean

class FeedAd(
    context: Context,
    request: AdRequest,
    private val adInfo: AdInfo,
    size: WidgetSize,
) : BYFeedAd, ViewEventListener {

    private var listener: OnBYFeedAdEventListener? = null
    private var container: ViewGroup? = null

    private val viewHolder: BackendFeedViewHolder
    private val trackingInfo = AdRequestInfo(request.adp, request.requestId, 0)

    init {
        val image = adInfo.image

        viewHolder = BackendFeedViewHolder().apply {
            binding = BackendImageBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.byadu_backend_feed_ad, null, false)
            )

            val imageWidth = WidgetSize(image.width, image.height)

            // If the height derived from the slot's full width fits inside the slot, the image
            // spans the full width at that height. Otherwise it spans the full slot height, and
            // its width is scaled by the image ratio.
            val imageHeightBaseWidth = size.width / imageWidth.ratio
            if (imageHeightBaseWidth <= size.height) {
                val realWidth = size.intWidth
                val realHeight = imageHeightBaseWidth.toInt()

                setAdImage(image, realWidth, realHeight)
            } else {
                val imageHeightBaseHeight = size.height
                val imageWidthBaseHeight = (imageWidth.ratio * imageHeightBaseHeight).toInt()

                setAdImage(image, imageWidthBaseHeight, size.intHeight)
            }
        }

        viewHolder.rootView().setOnClickListener {
            viewClick(it)
        }
    }

    override fun getPredictEcpm(): Int = 0

    override fun getBiddingEcpm(): Int = 0

    override fun getAdInfo(): BYAdInfo = trackingInfo

    /**
     * The view is removed and untracked only if show had attached it. The listener still gets
     * onAdClose if one is set and is then dropped, so a second close is silent.
     */
    override fun close() {
        container?.let { container ->
            container.removeView(viewHolder.rootView())
            ExposureTracker.untracking(viewHolder.rootView())
        }
        container = null

        listener?.onAdClose()
        listener = null
    }

    override fun onPause() {
        // do nothing
    }

    override fun onResume() {
        // do nothing
    }

    /**
     * Clears only the listener; an attached view stays in its container and is still tracked.
     */
    override fun release() {
        listener = null
    }

    override fun setChanceId(chanceId: String) {
        bindChanceId(chanceId)
    }

    override fun show(container: ViewGroup, listener: OnBYFeedAdEventListener) {
        // Ignores repeat calls while the view is attached, and also any container that already
        // holds this view.
        if (this.container == null && container.children.contains(viewHolder.rootView()).not()) {

            container.addView(viewHolder.rootView())

            this.container = container
            this.listener = listener

            ExposureTracker.tracking(viewHolder.rootView(), this)
        }
    }

    /**
     * One-shot flag: onAdShow fires at most once per instance, even if the view is closed and
     * shown again.
     */
    private val shown = AtomicBoolean(false)

    override fun onViewClick(view: View) {}

    override fun onExposure(view: View, visibleRect: Rect) {
        if (shown.compareAndSet(false, true)) {
            listener?.onAdShow()
        }
    }
}

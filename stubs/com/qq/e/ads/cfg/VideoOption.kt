// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.ads.cfg

class VideoOption private constructor(
    val autoPlayPolicy: Int,
    val autoPlayMuted: Boolean,
    val enableDetailPage: Boolean,
    val detailPageMuted: Boolean,
    val maxVideoDuration: Int,
    val minVideoDuration: Int,
    val needProgressBar: Boolean,
    val enableUserControl: Boolean,
    val needCoverImage: Boolean,
) {
    class Builder {
        private var autoPlayPolicy = 0
        private var autoPlayMuted = true
        private var enableDetailPage = true
        private var detailPageMuted = false
        private var maxVideoDuration = 0
        private var minVideoDuration = 0
        private var needProgressBar = true
        private var enableUserControl = false
        private var needCoverImage = true

        fun setAutoPlayPolicy(value: Int): Builder = apply { autoPlayPolicy = value }
        fun setAutoPlayMuted(value: Boolean): Builder = apply { autoPlayMuted = value }
        fun setEnableDetailPage(value: Boolean): Builder = apply { enableDetailPage = value }
        fun setDetailPageMuted(value: Boolean): Builder = apply { detailPageMuted = value }
        fun setMaxVideoDuration(value: Int): Builder = apply { maxVideoDuration = value }
        fun setMinVideoDuration(value: Int): Builder = apply { minVideoDuration = value }
        fun setNeedProgressBar(value: Boolean): Builder = apply { needProgressBar = value }
        fun setEnableUserControl(value: Boolean): Builder = apply { enableUserControl = value }
        fun setNeedCoverImage(value: Boolean): Builder = apply { needCoverImage = value }

        fun build() = VideoOption(autoPlayPolicy, autoPlayMuted, enableDetailPage, detailPageMuted, maxVideoDuration,
            minVideoDuration, needProgressBar, enableUserControl, needCoverImage)
    }
}

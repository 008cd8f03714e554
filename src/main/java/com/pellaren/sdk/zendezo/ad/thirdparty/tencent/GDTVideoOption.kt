/*
 * Wraps the Tencent GDT VideoOption.Builder so SDK users can set video options without touching
 * GDT types. Each Builder setter forwards its value straight to the inner VideoOption.Builder and
 * returns the Builder for chaining. build() hands that same inner builder object to
 * GDTVideoOption. The GDT VideoOption is only produced later, when SDK code calls the internal
 * getVideoOption(). Settings changed on the Builder after build() therefore still show up in
 * VideoOptions produced afterwards.
 */
package com.pellaren.sdk.zendezo.ad.thirdparty.tencent

import androidx.annotation.Keep
import com.qq.e.ads.cfg.VideoOption

@Keep
class GDTVideoOption private constructor(
    private val builder: VideoOption.Builder
) {

    /**
     * Calls build() on the stored builder each time it runs, so the result reflects the settings
     * the builder holds at that moment.
     */
    internal fun getVideoOption(): VideoOption {
        return builder.build()
    }

    @Keep
    class Builder {
        /**
         * Public and reassignable. Replacing it discards every setting made earlier, because each
         * setter writes only to the instance held at the time.
         */
        var builder: VideoOption.Builder

        init {
            builder = VideoOption.Builder()
        }

        /**
         * 设置自动播放时的网络条件
         *
         * @param autoPlayPolicy [AutoPlayPolicy] 中的值
         */
        fun setAutoPlayPolicy(autoPlayPolicy: Int): Builder {
            // No range check is done here; any Int reaches the GDT builder unchanged.
            builder.setAutoPlayPolicy(autoPlayPolicy)
            return this
        }

        /**
         * 设置自动播放时的静音策略，true 代表静音，false代表非静音。
         *
         * @param autoPlayMuted 是否静音
         */
        fun setAutoPlayMuted(autoPlayMuted: Boolean): Builder {
            builder.setAutoPlayMuted(autoPlayMuted)
            return this
        }

        /**
         * 设置是否开启视频详情页面，true 代表开启，false代表关闭。
         *
         * @param enableDetailPage 是否开启视频详情页
         */
        fun setEnableDetailPage(enableDetailPage: Boolean): Builder {
            builder.setEnableDetailPage(enableDetailPage)
            return this
        }

        /**
         * 视频详情页面初始静音策略，true 代表静音，false代表非静音。
         *
         * @param detailPageMuted 视频详情页是否静音播放
         */
        fun setDetailPageMuted(detailPageMuted: Boolean): Builder {
            builder.setDetailPageMuted(detailPageMuted)
            return this
        }

        /**
         * 设置视频最大时长
         *
         * @param maxVideoDuration 最大视频时长
         */
        fun setMaxVideoDuration(maxVideoDuration: Int): Builder {
            builder.setMaxVideoDuration(maxVideoDuration)
            return this
        }

        /**
         * 设置视频最小时长
         *
         * @param minVideoDuration 最小视频时长
         */
        fun setMinVideoDuration(minVideoDuration: Int): Builder {
            builder.setMinVideoDuration(minVideoDuration)
            return this
        }

        /**
         * 设置是否需要显示视频进度条
         * @param needProgressBar 是否需要
         * @return 返回对象自身
         */
        fun setNeedProgressBar(needProgressBar: Boolean): Builder {
            builder.setNeedProgressBar(needProgressBar)
            return this
        }

        /**
         * 设置是否开启用户控制功能
         */
        fun setEnableUserControl(userControlEnable: Boolean): Builder {
            builder.setEnableUserControl(userControlEnable)
            return this
        }

        /**
         * Forwarded unchanged like the other setters; returns this so calls can be chained.
         */
        fun setNeedCoverImage(needCoverImage: Boolean): Builder {
            builder.setNeedCoverImage(needCoverImage)
            return this
        }

        /**
         * 创建视频配置
         *
         * @return [GDTVideoOption]
         */
        fun build(): GDTVideoOption {
            // Passes the builder reference itself, not a copy, so this Builder and the built
            // GDTVideoOption share one VideoOption.Builder.
            return GDTVideoOption(builder)
        }
    }

    /**
     * Plain Int constants 0, 1 and 2 meant for setAutoPlayPolicy. Nothing here maps them to or
     * checks them against values defined by GDT.
     */
    @Keep
    object AutoPlayPolicy {
        const val WIFI: Int = 0
        const val ALWAYS: Int = 1
        const val NEVER: Int = 2
    }
}

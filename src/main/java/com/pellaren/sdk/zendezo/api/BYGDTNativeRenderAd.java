package com.pellaren.sdk.zendezo.api;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellaren.sdk.zendezo.ad.internal.GDTNativeRenderAdInfo;
import com.pellaren.sdk.zendezo.ad.thirdparty.tencent.GDTVideoOption;
import com.pellaren.sdk.zendezo.widgets.feedad.GDTMediaView;
import com.pellaren.sdk.zendezo.widgets.feedad.GDTNativeAdContainer;

import java.util.List;

@Keep
public interface BYGDTNativeRenderAd extends GDTNativeRenderAdInfo, BYLifecycleAdEntity {

    /**
     * 将广告绑定至View
     *
     * @param adContainer               包含整个nativeAd的容器
     * @param adContainerLayoutParams   nativeContainer的 FrameLayout.LayoutParams
     * @param nativeAdClickableViewList 用于接收点击事件的view数组
     * @param creativeViewList          该view用于承接"点击下载"、"查看详情"等组件,
     */
    void bindAdToView(@NonNull GDTNativeAdContainer adContainer, @Nullable FrameLayout.LayoutParams adContainerLayoutParams, @Nullable List<? extends View> nativeAdClickableViewList, @Nullable List<? extends View> creativeViewList, @Nullable OnBYGDTNativeRenderAdEventListener eventListener);

    /**
     * 绑定视频播放
     *
     * @param mediaView   视频view
     * @param videoOption 1) 如果isCanPlayMobileCellular为 true，则在移动网络、无线网络下可自动播放视频，
     *                    isCanPlayMobileCellular为 false，则只在无线网络下自动播放视频，
     *                    其他网络下默认有UX提示用户，用户确认后才能播放
     *                    2) 设置静音自动播放。在 Android 平台：android.media.MediaPlayer；
     *                    在 iOS 平台：MPMoviePlayerController
     * @param listener    视频广告监听器
     */
    void bindMediaView(@Nullable GDTMediaView mediaView, @Nullable GDTVideoOption videoOption, @Nullable OnBYGDTNativeADMediaListener listener);


    /**
     * 绑定广告图的view
     */
    void bindImageViews(@Nullable List<? extends ImageView> imageViewList, int defaultDrawable);


    /**
     * 绑定视频广告的 CTA viewList 控件的文本为“重播按钮”
     *
     * @param videoCTAViewsList 绑定视频广告的 CTA view  控件，只针对“这是视频”广告样式
     */
    void bindCTAViews(@Nullable List<? extends View> videoCTAViewsList);
}

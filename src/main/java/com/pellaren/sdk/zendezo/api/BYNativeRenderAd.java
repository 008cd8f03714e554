/*
 * Natively rendered ad that the caller lays out itself. The caller reads the title, description,
 * image URLs, icon and logo from NativeRenderAdInfo and builds its own views. It then registers
 * the root container and any clickable views, so that shows, clicks and close reach the listener.
 */
package com.pellaren.sdk.zendezo.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellaren.sdk.zendezo.ad.internal.NativeRenderAdInfo;

import java.util.List;

@Keep
public interface BYNativeRenderAd extends NativeRenderAdInfo, BYLifecycleAdEntity {

    /**
     * 将广告信息绑定到指定的 view 上
     *
     * @param nativeADContainer view 的根容器
     * @param clickableViews    ad 点击区域
     */
    void registerViewForInteraction(@NonNull ViewGroup nativeADContainer, @Nullable List<? extends View> clickableViews, OnBYNativeRenderAdEventListener eventListener);

}

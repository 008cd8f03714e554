/*
 * Declares the contract for a natively rendered ad: its material fields, a validity check, video
 * playback controls, and lifecycle hooks.
 */
package com.pellaren.sdk.zendezo.ad.internal;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keeps the interface from being removed by code shrinking.
 */
@Keep
public interface GDTNativeRenderAdInfo {

    BYMaterialType getBYMaterialType();

    /**
     * Boxed Integer, so the value may be null.
     */
    Integer getVideoDuration();

    String getImageUrl();

    String getIconUrl();

    List<String> getImageList();

    String getTitle();

    String getDescription();

    String getCTAText();

    Bitmap getDefaultBrandAdLogoBitmap();

    boolean isValid();

    void pauseVideo();

    void resumeVideo();

    void stopVideo();

    void startVideo();

    void setVideoMute(boolean mute);

    void resume();

    void destroy();


}

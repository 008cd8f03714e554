package com.pellaren.sdk.zendezo.ad.internal;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface NativeRenderAdInfo {

    /**
     * Picks the layout to draw: SINGLE_IMG uses getImageUrl, GROUP_IMG uses getImageList, VIDEO
     * uses the video getters, UNKNOWN has none.
     */
    BYMaterialType getBYMaterialType();

    /**
     * 获取当前 Feed 流广告素材视频时长
     *
     * @return 当前 Feed 流广告素材视频时长，单位为秒
     */
    Integer getVideoDuration();

    /**
     * 获取广告标题
     *
     * @return 文字信息
     */
    String getTitle();

    /**
     * 获取广告描述
     *
     * @return 文字信息
     */
    String getDescription();

    /**
     * 获取 Feed 流广告的图片封面地址
     */
    String getImageUrl();

    /**
     * Video counterpart of getImageUrl; pair it with getVideoDuration, which is in seconds.
     */
    String getVideoUrl();

    /**
     * 获取 app 应用图标的图片地址
     */
    String getIconUrl();

    /**
     * 获取组图数据。如果组图个数为 2，则组图的详细urls如下：
     * [
     * "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3337403578,3300940476&fm=53&wh=640_960",
     * "https://ss2.bdstatic.com/-ney59iX9Fd3otebn9fN2DJv/it/u=2349959776,4068057721&fm=53&app=68&wh=640_960"
     * ]
     *
     * @return 字符串列表，如果广告组图则包含多张图片url，如果不是广告组图，则为空列表。
     */
    List<String> getImageList();

    /**
     * 获取品牌标识的bitmap
     */
    Bitmap getDefaultBrandAdLogoBitmap();

}

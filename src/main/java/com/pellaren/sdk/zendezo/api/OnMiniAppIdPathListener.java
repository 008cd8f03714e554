package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 当广告点击事件后，需要截流 miniAppId & path 时，可以通过该接口截流。
 *
 */
@Keep
public interface OnMiniAppIdPathListener {

    /**
     * 通过该回调获取并处理 miniAppId & path
     *
     * @param miniAppId 唯一标识 id
     * @param path      联盟方需要打开的小程序路径
     * @return true：小程序拉起成功, false ：小程序拉起失败，需要跳转至应用商店
     */
    boolean onLaunchMiniApp(@NonNull String miniAppId, @Nullable String path);
}

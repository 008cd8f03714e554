/*
 * Picks a reward handler, or the reward type it reports, for an ad's material by asking each
 * handler class in a fixed order whether it can handle the metadata, and the first match wins.
 * Both methods use this first-match rule, so moving a check changes which handler applies when
 * several match; neither method keeps any state.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.handler;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

/**
 * 激励获取类型工厂
 */
public class RewardHandlerFactory {

    /**
     * 获取激励类型
     *
     * @return 激励类型，无匹配时为 -1
     */
    public static int getRewardType(MaterialMeta materialMeta) {
        // Download is tried before Landing, so metadata that both accept reports the download
        // type, and the value itself comes from the matching handler's static getRewardType.
        if (DownloadRewardHandler.canHandle(materialMeta)) {
            return DownloadRewardHandler.getRewardType(materialMeta);
        } else if (LandingRewardHandler.canHandle(materialMeta)) {
            return LandingRewardHandler.getRewardType(materialMeta);
        } else if (PlayableRewardHandler.canHandle(materialMeta)) {
            return PlayableRewardHandler.getRewardType(materialMeta);
        } else if (EndCardRewardHandler.canHandle(materialMeta)) {
            return EndCardRewardHandler.getRewardType(materialMeta);
        } else if (BannerRewardHandler.canHandle(materialMeta)) {
            return BannerRewardHandler.getRewardType(materialMeta);
        } else if (InteractRewardHandler.canHandle(materialMeta)) {
            return InteractRewardHandler.getRewardType(materialMeta);
        } else if (CountdownRewardHandler.canHandle(materialMeta)) {
            return CountdownRewardHandler.getRewardType(materialMeta);
        } else if (FullScreenRewardHandler.canHandle(materialMeta)) {
            return FullScreenRewardHandler.getRewardType(materialMeta);
        } else if (DefaultRewardHandler.canHandle(materialMeta)) {
            return DefaultRewardHandler.getRewardType(materialMeta);
        }
        // Reached only when no handler class, including DefaultRewardHandler, accepts the
        // metadata, so callers must handle -1.
        return -1;
    }

    /**
     * 创建激励处理器，无匹配时返回 null
     */
    public static RewardHandler createHandler(TTBaseVideoActivity activity, MaterialMeta materialMeta) {
        // Unlike the checks in getRewardType, this one also receives the activity and runs first,
        // so a matching review case takes precedence over every material-based handler.
        if (ReviewRewardHandler.canHandle(activity, materialMeta)) {
            return new ReviewRewardHandler(activity, materialMeta);
        } else if (LandingRewardHandler.canHandle(materialMeta)) {
            return new LandingRewardHandler(activity, materialMeta);
        } else if (DownloadRewardHandler.canHandle(materialMeta)) {
            return new DownloadRewardHandler(activity, materialMeta);
        } else if (PlayableRewardHandler.canHandle(materialMeta)) {
            return new PlayableRewardHandler(activity, materialMeta);
        } else if (EndCardRewardHandler.canHandle(materialMeta)) {
            return new EndCardRewardHandler(activity, materialMeta);
        } else if (BannerRewardHandler.canHandle(materialMeta)) {
            return new BannerRewardHandler(activity, materialMeta);
        } else if (InteractRewardHandler.canHandle(materialMeta)) {
            return new InteractRewardHandler(activity, materialMeta);
        } else if (CountdownRewardHandler.canHandle(materialMeta)) {
            return new CountdownRewardHandler(activity, materialMeta);
        } else if (FullScreenRewardHandler.canHandle(materialMeta)) {
            return new FullScreenRewardHandler(activity, materialMeta);
        } else if (DefaultRewardHandler.canHandle(materialMeta)) {
            return new DefaultRewardHandler(activity, materialMeta);
        }
        // Null when even DefaultRewardHandler declines, so callers must check the result before
        // use.
        return null;
    }
}

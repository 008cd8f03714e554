package app.ads

/** The SDK's error codes, handed to the app in [com.pellaren.sdk.zendezo.api.BYAdError]. */
enum class AdErrorCode(val code: Int, val message: String) {
    DeliverLoaderFail(100000003, "广告请求失败"),
    EmptyAdLoaded(100000006, "加载的广告为空"),
    LoadMaterialFail(100000007, "素材加载失败"),
    LoadVideoFail(100000008, "视频加载失败"),
    InvalidContext(100000009, "无效的Context"),
    InvalidKSAdPosId(100000010, "无效的快手广告位"),
    InvalidKSLoadManager(100000011, "快手 LoadManager 无效"),
    LoadKSSplashAd(100000012, "快手开屏广告加载失败"),
    InvalidNativeInterstitialAdOptimizeParameterCloseButtonScale(100000013, "插屏关闭按钮比例无效"),
    InvalidNativeInterstitialAdOptimizeParameterSizeScale(100000014, "插屏尺寸比例无效"),
    LoadAggregateRewardFatalError(100000015, "聚合激励广告加载失败"),
    OpenRewardAdActivityFail(100000016, "打开广告页面失败"),
    AdActivityIsShowingFail(100000017, "广告页面展示中"),
    InvalidAdEntityType(100000018, "广告类型无效"),
    LoadAdFrequencyFull(100000024, "广告请求频次已满"),
}

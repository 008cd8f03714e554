package app.ads3;

/**
 * Three outcomes for an ad: not yet decided, allowed to show, or dropped.
 */
public enum AdDisplayDecision {
    /** 未决定 */
    UnDecide,
    /** 允许显示广告 */
    ShowAdEnable,
    /** 丢弃 */
    DropAd,
}

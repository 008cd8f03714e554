package ads.base;

/** A native ad shown as a reward ad. */
public interface NativeRewardAdView extends NativeMaterialView {
}

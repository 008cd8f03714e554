package ads.base;

/** A native ad shown as an interstitial. */
public interface NativeInterstitialAdView extends NativeMaterialView {
}

package app.splash;

import android.view.View;
import android.view.ViewGroup;

import app.ads.BaseAdInfo;
import com.pellaren.sdk.zendezo.api.BYAdError;

import java.util.List;

/** A splash ad's view with its count-down and skip button: OptimizeSplashAdView and the containers around it. */
public interface OptimizeSplashAdContainer {
    List<View> getClickViews();

    ViewGroup getFeedAdContainer();

    ViewGroup getOptimizeFeedAdRootView();

    ViewGroup getOptimizeSplashAdView();

    void onAdShow();

    void onAdShowFail(BYAdError error);

    void pauseSplashAdView();

    void resumeSplashAdView();

    void setOnOptimizeSplashAdEventListener(SplashAdEventListener listener);

    void setupOptimizeParams(BaseAdInfo adInfo, boolean rootViewClickable, int ignorePercent);
}

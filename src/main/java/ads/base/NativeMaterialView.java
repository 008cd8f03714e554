package ads.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.ads3.MaterialLifecycle;
import app.ads3.MaterialLoadFailListener;
import app.ads3.VideoMaterialPreparedListener;
import com.pellaren.sdk.zendezo.widgets.WidgetSize;

/** A native ad's full-screen form (interstitial or reward): its views, its material and its count-down. */
public interface NativeMaterialView {
    ViewGroup getRootView();

    List<View> getClickViews();

    int getCurrentPosition();

    int getDuration();

    MaterialLifecycle getLifecycleMaterial();

    void init(BaseNativeAdInfo nativeAdInfo);

    void onAdExposed();

    void pauseNativeAdView();

    void resumeNativeAdView();

    default void releaseNativeAdView() {
    }

    void setOnVideoMaterialListener(VideoMaterialPreparedListener preparedListener, MaterialLoadFailListener failListener);

    boolean updateAdMaterial(MaterialResource resource, WidgetSize availableSize);

    /** Whether the view that holds the ad can be had (a network may need its own container). */
    default boolean isContainerReady() {
        return true;
    }

    default void release() {
    }

    default void hideLogo() {
    }

    default void setCountDownDuration(int millis) {
    }
}

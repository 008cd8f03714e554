package ads.base;

import android.content.Context;
import android.graphics.Bitmap;

import app.ads.BaseAdInfo;

/** A loaded native ad's content, as a network (or the SDK's own DSP) gives it. */
public abstract class BaseNativeAdInfo {
    public final BaseAdInfo adInfo;

    protected BaseNativeAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public abstract String getTitle();

    public String getDesc() {
        return null;
    }

    public String getAdSource() {
        return null;
    }

    public String getDeepLink() {
        return null;
    }

    public String getLogoUrl() {
        return null;
    }

    public String getBrandLogoUrl() {
        return null;
    }

    public Bitmap loadIcon(Context context) {
        return null;
    }

    /** The main material: an image (type 1), an icon (2) or a video (3). */
    public AdImageInfo getMaterial() {
        return null;
    }
}

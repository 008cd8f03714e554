package ads.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import app.binding.FeedAdContentBinding;
import com.pellaren.sdk.zendezo.widgets.WidgetSize;
import com.velbenia.app.cytelor.R;
import kotlin.Unit;

/**
 * Renders a native ad's feed form: its title, description, icon and main image in the SDK's feed layout. Subclasses
 * say what of the ad goes where ({@link #buildWidgetContent}).
 */
public abstract class NativeAdFactory<T extends BaseNativeAdInfo> {
    public final Context context;
    public final int style;
    public final AdViewConfig config;
    public final FeedView adView;

    public NativeAdFactory(Context context, int style, AdViewConfig config) {
        this.context = context;
        this.style = style;
        this.config = config;
        this.adView = new FeedView(FeedAdContentBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.byadu_feed_ad_content, null, false)));
    }

    public abstract FeedContent buildWidgetContent(T ad, Bitmap image, Bitmap icon, WidgetSize size);

    /** Whether the view that holds the ad can be had (a network may need its own container). */
    public boolean isContainerReady() {
        return true;
    }

    /** Fills the feed view with [ad]; its main image follows once loaded. */
    public boolean render(T ad) {
        if (!isContainerReady()) {
            return false;
        }
        AdImageInfo material = ad.getMaterial();
        FeedContent content = buildWidgetContent(ad, null, ad.loadIcon(context), material == null ? null : material.getSize());
        if (!bindAd(context, ad, content)) {
            return false;
        }
        if (material != null && material.getType() != 3) {
            ImageFetcher.INSTANCE.fetch(material.getUrl(), image -> {
                if (image != null) {
                    content.setImage(image);
                    adView.binding.material.updateImageMaterial(image);
                } else {
                    config.reportMaterialFail(new IllegalStateException("load " + material.getUrl() + " fail"));
                }
                return Unit.INSTANCE;
            });
        }
        return true;
    }

    public boolean bindAd(Context context, T ad, FeedContent content) {
        adView.binding.title.setText(content.getTitle());
        adView.binding.description.setText(content.getDescription());
        if (content.getImage() != null) {
            adView.binding.material.updateImageMaterial(content.getImage());
        }
        adView.binding.closeButton.setOnClickListener(v -> config.close());
        return true;
    }

    public ViewGroup getRootView() {
        return adView.getRootView();
    }

    public List<View> getClickViews() {
        return Arrays.asList(adView.getRootView(), adView.binding.title, adView.binding.material);
    }

    public void release() {
        adView.binding.material.releaseMaterial();
    }

    /** The feed layout's views. */
    public static final class FeedView {
        public final FeedAdContentBinding binding;

        FeedView(FeedAdContentBinding binding) {
            this.binding = binding;
        }

        public ViewGroup getRootView() {
            return binding.rootView;
        }

        /** The size the main image has on screen, once laid out. */
        public WidgetSize getAdWidgetSize() {
            View material = binding.material;
            return material.getWidth() > 0 ? new WidgetSize(material.getWidth(), material.getHeight()) : null;
        }
    }
}

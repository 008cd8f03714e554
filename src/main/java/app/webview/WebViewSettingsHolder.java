/*
 * Builds a default settings bundle at construction: a transparent background, web settings with a
 * sans-serif font family and an "/app/" sandbox subdomain, and renderer settings with both configs
 * null and only the primary flag set. userAgent is the only non-final field and starts out null.
 */
package app.webview;

import androidx.compose.ui.graphics.Color;

public final class WebViewSettingsHolder {
    public final ContentRendererSettings settings;

    public final AndroidWebSettings webSettings;
    public String userAgent;
    public final long backgroundColor;

    public WebViewSettingsHolder() {
        backgroundColor = Color.Companion.getTransparent_0d7_KjU();

        AndroidWebSettings webSettings = new AndroidWebSettings();
        webSettings.standardFontFamily = "sans-serif";
        webSettings.sandboxSubdomain = "/app/";
        this.webSettings = webSettings;

        ContentRendererSettings settings = new ContentRendererSettings();
        settings.primaryConfig = null;
        settings.secondaryConfig = null;
        settings.primaryFlag = true;
        settings.secondaryFlag = false;
        this.settings = settings;
    }
}

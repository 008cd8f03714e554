/*
 * WebView chrome client that copies each page title the WebView reports into the hosting
 * activity's app bar title, but only when it was built without a fallback title.
 */
package app.ads3;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import app.binding.WebPageBinding;

import web.WebActivity;

public final class TitleChromeClient extends WebChromeClient {
    public TitleChromeClient(String title, WebActivity widget) {
        this.fallbackTitle = title;
        this.widget = widget;
    }

    public final String fallbackTitle;
    public final WebActivity widget;

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A missing binding or title view turns the update into a silent no-op.
        if (fallbackTitle == null || fallbackTitle.length() == 0) {
            WebPageBinding binding = widget.binding;
            TextView appBarTitle = binding == null ? null : binding.title;
            if (appBarTitle == null) {
                return;
            }
            appBarTitle.setText(title);
        }
    }
}

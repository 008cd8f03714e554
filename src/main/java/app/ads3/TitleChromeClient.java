package app.ads3;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import app.binding.WebPageBinding;

import com.pellaren.sdk.zendezo.widgets.s;

public final class TitleChromeClient extends WebChromeClient {
    public TitleChromeClient(String title, s widget) {
        this.fallbackTitle = title;
        this.widget = widget;
    }

    public final String fallbackTitle;
    public final s widget;

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fallbackTitle == null || fallbackTitle.length() == 0) {
            WebPageBinding binding = widget.c;
            TextView appBarTitle = binding == null ? null : binding.title;
            if (appBarTitle == null) {
                return;
            }
            appBarTitle.setText(title);
        }
    }
}

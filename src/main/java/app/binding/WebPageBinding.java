/*
 * Binds a LinearLayout page with a close image, a title text and a WebView. bind finds the three
 * by id and wraps them, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbenia.app.cytelor.R;

public final class WebPageBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Read from R.id.btnClose, the same id AppDetailBinding uses for its close image; title below
   * comes from R.id.tvTitle.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The ids are checked in the order btnClose, tvTitle, webView. A layout missing both the title
   * and the WebView therefore reports tvTitle. The LinearLayout cast comes after all three are
   * found.
   */
  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebPageBinding((LinearLayout) rootView, closeButton, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

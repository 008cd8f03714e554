/*
 * Binds a layout rooted in a FrameAdContainer, with a log view, a close image, title and
 * description texts and a material view as fields. bind checks seven ids but stores only five. Two
 * LinearLayout children must therefore exist for binding to succeed, even though callers cannot
 * reach them through it. getRoot returns the root with its concrete type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellaren.sdk.zendezo.widgets.AdLogView;
import com.pellaren.sdk.zendezo.widgets.AdMaterialView;
import com.pellaren.sdk.zendezo.widgets.FrameAdContainer;
import com.velbenia.app.cytelor.R;

public final class FeedAdContentBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final FrameAdContainer rootView;

  @NonNull
  public final AdLogView adLogView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final AdMaterialView material;

  @NonNull
  public final TextView title;

  public FeedAdContentBinding(@NonNull FrameAdContainer rootView, @NonNull AdLogView adLogView,
      @NonNull ImageView closeButton, @NonNull TextView description,
      @NonNull AdMaterialView material, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLogView = adLogView;
    this.closeButton = closeButton;
    this.description = description;
    this.material = material;
    this.title = title;
  }

  /**
   * The return type narrows to FrameAdContainer, so callers get the concrete root without casting
   * while the interface still sees a View.
   */
  @Override
  @NonNull
  public FrameAdContainer getRoot() {
    return rootView;
  }

  /**
   * Lookups run: log view, close button, content panel, description, material, title, text
   * container. The first absent id in that order is the one named in the exception.
   */
  @NonNull
  public static FeedAdContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_log_view;
      AdLogView adLogView = ViewBindings.findChildViewById(rootView, id);
      if (adLogView == null) {
        break missingId;
      }

      id = R.id.feed_ad_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Required but not kept: a layout without feed_ad_content_panel makes bind throw, although
      // the binding has no field for it.
      id = R.id.feed_ad_content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.feed_ad_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feed_ad_material;
      AdMaterialView material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      id = R.id.feed_ad_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Likewise required for bind to return, and likewise not stored in any field.
      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast to FrameAdContainer comes only after all seven lookups succeeded.
      return new FeedAdContentBinding((FrameAdContainer) rootView, adLogView, closeButton,
          description, material, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a detail ad layout rooted in a FrameAdContainer to nine required children, including head
 * and bottom RelativeLayout panels, a LinearLayout container, a FrameLayout, texts, a close image,
 * an AdLogView and an AdMaterialView. bind looks each child up by id in a fixed order, stores all
 * nine through the constructor, and throws naming the first absent id. Five of its ids are the
 * same R.id constants FeedAdContentBinding reads, so those children are resolved the same way in
 * either layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellaren.sdk.zendezo.widgets.AdLogView;
import com.pellaren.sdk.zendezo.widgets.AdMaterialView;
import com.pellaren.sdk.zendezo.widgets.FrameAdContainer;
import com.velbenia.app.cytelor.R;

public final class FeedAdDetailBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final FrameAdContainer rootView;

  @NonNull
  public final AdLogView adLogView;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout headPanel;

  @NonNull
  public final AdMaterialView material;

  @NonNull
  public final FrameLayout showDetail;

  @NonNull
  public final TextView title;

  /**
   * Assigns the ten views as given without checking them. Callers that skip bind must pass
   * children that really belong to this root.
   */
  public FeedAdDetailBinding(@NonNull FrameAdContainer rootView, @NonNull AdLogView adLogView,
      @NonNull RelativeLayout bottomPanel, @NonNull ImageView closeButton,
      @NonNull LinearLayout containerView, @NonNull TextView description,
      @NonNull RelativeLayout headPanel, @NonNull AdMaterialView material,
      @NonNull FrameLayout showDetail, @NonNull TextView title) {
    this.rootView = rootView;
    this.adLogView = adLogView;
    this.bottomPanel = bottomPanel;
    this.closeButton = closeButton;
    this.containerView = containerView;
    this.description = description;
    this.headPanel = headPanel;
    this.material = material;
    this.showDetail = showDetail;
    this.title = title;
  }

  /**
   * Narrowed return type: callers receive the FrameAdContainer directly, with no cast needed.
   */
  @Override
  @NonNull
  public FrameAdContainer getRoot() {
    return rootView;
  }

  /**
   * Lookup order is: log view, bottom panel, close button, container view, description, head
   * panel, material, show-detail frame, title. For example, a layout missing both the head panel
   * and the title reports feed_ad_head_panel.
   */
  @NonNull
  public static FeedAdDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_log_view;
      AdLogView adLogView = ViewBindings.findChildViewById(rootView, id);
      if (adLogView == null) {
        break missingId;
      }

      id = R.id.feed_ad_bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.feed_ad_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.feed_ad_container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.feed_ad_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feed_ad_head_panel;
      RelativeLayout headPanel = ViewBindings.findChildViewById(rootView, id);
      if (headPanel == null) {
        break missingId;
      }

      id = R.id.feed_ad_material;
      AdMaterialView material = ViewBindings.findChildViewById(rootView, id);
      if (material == null) {
        break missingId;
      }

      id = R.id.feed_ad_show_detail;
      FrameLayout showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.feed_ad_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child found is handed to the constructor, and the root cast happens only after all
      // nine lookups passed.
      return new FeedAdDetailBinding((FrameAdContainer) rootView, adLogView, bottomPanel,
          closeButton, containerView, description, headPanel, material, showDetail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

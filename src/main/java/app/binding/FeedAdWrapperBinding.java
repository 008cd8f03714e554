/*
 * Wraps a RelativeLayout root and its FrameLayout child under feed_ad_container, the same id and
 * types FeedAdContainerBinding uses. Either class can therefore bind a layout of that shape. bind
 * returns both views or throws naming the absent id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbenia.app.cytelor.R;

public final class FeedAdWrapperBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout feedAdContainer;

  public FeedAdWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout feedAdContainer) {
    this.rootView = rootView;
    this.feedAdContainer = feedAdContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The child is checked before the root is cast. A missing feed_ad_container is reported by name,
   * while a root of another type fails with ClassCastException.
   */
  @NonNull
  public static FeedAdWrapperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.feed_ad_container;
      FrameLayout feedAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedAdContainer == null) {
        break missingId;
      }

      return new FeedAdWrapperBinding((RelativeLayout) rootView, feedAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a RelativeLayout root and its one required ImageView child. bind finds the child by id,
 * casts the root and returns the pair, or throws naming the absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbenia.app.cytelor.R;

public final class BackendImageBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backendImage;

  public BackendImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backendImage) {
    this.rootView = rootView;
    this.backendImage = backendImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, a missing-view failure can only name backend_image. If the child exists
   * but the root is not a RelativeLayout, the cast throws ClassCastException instead.
   */
  @NonNull
  public static BackendImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backend_image;
      ImageView backendImage = ViewBindings.findChildViewById(rootView, id);
      if (backendImage == null) {
        break missingId;
      }

      return new BackendImageBinding((RelativeLayout) rootView, backendImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

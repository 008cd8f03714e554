/*
 * Binds a layout whose root is a LinearLayout holding a close image and a countdown text view.
 * bind looks up both children by id in an already inflated view and wraps them. getRoot hands back
 * that same root so the caller can attach or show it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbenia.app.cytelor.R;

public final class AdCloseCountdownBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeAdButton;

  @NonNull
  public final TextView countdownSecond;

  public AdCloseCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeAdButton, @NonNull TextView countdownSecond) {
    this.rootView = rootView;
    this.closeAdButton = closeAdButton;
    this.countdownSecond = countdownSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The given view must itself be a LinearLayout. The cast runs only after both children were
   * found, so a root of the wrong type fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public static AdCloseCountdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_ad_button;
      ImageView closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      id = R.id.countdown_second;
      TextView countdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecond == null) {
        break missingId;
      }

      return new AdCloseCountdownBinding((LinearLayout) rootView, closeAdButton, countdownSecond);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    // close_ad_button is checked first, so if both children are absent, that is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

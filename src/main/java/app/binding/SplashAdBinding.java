/*
 * Binds a splash ad layout on a RelativeLayout root to six required children: FrameLayout
 * containers for the ad, interaction and skip area, an AdCountDownSkipButton, and a clickable
 * RelativeLayout with its text. bind resolves each by id in a fixed order and builds the binding
 * only if all exist. Otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellaren.sdk.zendezo.widgets.AdCountDownSkipButton;
import com.velbenia.app.cytelor.R;

public final class SplashAdBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Read from byadu_splash_ad_countdown_skip_button, an id whose name differs from this field's.
   */
  @NonNull
  public final AdCountDownSkipButton skipButton;

  /**
   * Typed as RelativeLayout even though it is named as a button; its label is the separate
   * clickAdText field, read from click_splash_ad_text.
   */
  @NonNull
  public final RelativeLayout clickAdButton;

  @NonNull
  public final TextView clickAdText;

  @NonNull
  public final FrameLayout interactContainer;

  /**
   * A FrameLayout distinct from skipButton, with its own id, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout skipClickArea;

  public SplashAdBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AdCountDownSkipButton skipButton, @NonNull RelativeLayout clickAdButton,
      @NonNull TextView clickAdText, @NonNull FrameLayout interactContainer,
      @NonNull FrameLayout skipClickArea) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.skipButton = skipButton;
    this.clickAdButton = clickAdButton;
    this.clickAdText = clickAdText;
    this.interactContainer = interactContainer;
    this.skipClickArea = skipClickArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is: ad container, skip button, click button, click text, interact container, skip
   * click area. A layout lacking both interact_container and skip_click_area therefore reports
   * interact_container.
   */
  @NonNull
  public static SplashAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.byadu_splash_ad_countdown_skip_button;
      AdCountDownSkipButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.click_splash_ad_button;
      RelativeLayout clickAdButton = ViewBindings.findChildViewById(rootView, id);
      if (clickAdButton == null) {
        break missingId;
      }

      id = R.id.click_splash_ad_text;
      TextView clickAdText = ViewBindings.findChildViewById(rootView, id);
      if (clickAdText == null) {
        break missingId;
      }

      id = R.id.interact_container;
      FrameLayout interactContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactContainer == null) {
        break missingId;
      }

      id = R.id.skip_click_area;
      FrameLayout skipClickArea = ViewBindings.findChildViewById(rootView, id);
      if (skipClickArea == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeeded, so a wrong root
      // type surfaces here as ClassCastException.
      return new SplashAdBinding((RelativeLayout) rootView, adContainer, skipButton, clickAdButton,
          clickAdText, interactContainer, skipClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

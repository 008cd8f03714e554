/*
 * Binds a LinearLayout countdown row holding a seconds text, a separator view and a skip text.
 * inflate builds the row from its layout resource without a parent and hands the result to bind.
 * bind resolves the three children by id and throws with the name of the first one absent. getRoot
 * returns the row so the caller can place it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbenia.app.cytelor.R;

public final class ByaduCountdownBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countdownSecond;

  /**
   * Typed as plain View, so whatever View subclass sits under byadu_ad_countdown_separator is
   * accepted.
   */
  @NonNull
  public final View countdownSeparator;

  @NonNull
  public final TextView countdownSkip;

  public ByaduCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownSecond, @NonNull View countdownSeparator,
      @NonNull TextView countdownSkip) {
    this.rootView = rootView;
    this.countdownSecond = countdownSecond;
    this.countdownSeparator = countdownSeparator;
    this.countdownSkip = countdownSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the root unattached, and layout
   * attributes on the XML root have no parent to be resolved against. The caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ByaduCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.byadu_countdown, null, false));
  }

  /**
   * Field names drop the byadu_ad_ prefix of the ids they come from; countdownSkip, for instance,
   * is read from byadu_ad_countdown_skip. The lookups run seconds, separator, skip, which is also
   * the order in which an absent id gets reported.
   */
  @NonNull
  public static ByaduCountdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.byadu_ad_countdown_second;
      TextView countdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecond == null) {
        break missingId;
      }

      id = R.id.byadu_ad_countdown_separator;
      View countdownSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeparator == null) {
        break missingId;
      }

      id = R.id.byadu_ad_countdown_skip;
      TextView countdownSkip = ViewBindings.findChildViewById(rootView, id);
      if (countdownSkip == null) {
        break missingId;
      }

      return new ByaduCountdownBinding((LinearLayout) rootView, countdownSecond,
          countdownSeparator, countdownSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

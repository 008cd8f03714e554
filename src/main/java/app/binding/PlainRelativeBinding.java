/*
 * Creates a bare RelativeLayout in code instead of from a layout resource and wraps it, optionally
 * adding it to a parent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PlainRelativeBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final RelativeLayout rootView;

  public PlainRelativeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The new layout gets MATCH_PARENT in both directions before any addView, so the parent receives
   * it with those params. If attachToParent is true but parent is null, the view is returned
   * unattached without error.
   */
  @NonNull
  public static PlainRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    RelativeLayout root = new RelativeLayout(inflater.getContext());
    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new PlainRelativeBinding(root);
  }
}

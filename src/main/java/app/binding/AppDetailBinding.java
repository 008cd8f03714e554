/*
 * Binds an app detail layout on a LinearLayout root to fourteen required child views of mixed
 * types, mostly TextViews, plus images, a RatingBar and two plain Views. bind looks up every child
 * by id in a fixed order and passes all of them to the constructor at once. A binding therefore
 * either exists with every field set or is never created. getRoot returns the root for the caller
 * to attach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbenia.app.cytelor.R;

public final class AppDetailBinding implements ViewBinding {
  public static final int STABLE = 0;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final TextView appDeveloper;

  @NonNull
  public final TextView appIntroduction;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPermission;

  /**
   * Typed only as View, so any View subclass under appPermissionLine fits here, and callers get no
   * widget-specific methods without a cast; appPrivacyLine below is typed the same way.
   */
  @NonNull
  public final View appPermissionLine;

  @NonNull
  public final TextView appPrivacy;

  @NonNull
  public final View appPrivacyLine;

  @NonNull
  public final RatingBar appScore;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as TextView, so a Button or any other TextView subclass placed under btnDownload is
   * accepted.
   */
  @NonNull
  public final TextView btnDownload;

  public AppDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView appDesc,
      @NonNull TextView appDeveloper, @NonNull TextView appIntroduction,
      @NonNull ImageView appLogo, @NonNull TextView appName, @NonNull TextView appPermission,
      @NonNull View appPermissionLine, @NonNull TextView appPrivacy,
      @NonNull View appPrivacyLine, @NonNull RatingBar appScore, @NonNull TextView appSize,
      @NonNull TextView appVersion, @NonNull ImageView btnClose, @NonNull TextView btnDownload) {
    this.rootView = rootView;
    this.appDesc = appDesc;
    this.appDeveloper = appDeveloper;
    this.appIntroduction = appIntroduction;
    this.appLogo = appLogo;
    this.appName = appName;
    this.appPermission = appPermission;
    this.appPermissionLine = appPermissionLine;
    this.appPrivacy = appPrivacy;
    this.appPrivacyLine = appPrivacyLine;
    this.appScore = appScore;
    this.appSize = appSize;
    this.appVersion = appVersion;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The fourteen ids are checked top to bottom, and that order decides which id a failure reports.
   * For example, with appLogo and btnClose both absent, the search stops at appLogo, the fourth
   * lookup, and never reaches btnClose.
   */
  @NonNull
  public static AppDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appDesc;
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.appDeveloper;
      TextView appDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (appDeveloper == null) {
        break missingId;
      }

      id = R.id.appIntroduction;
      TextView appIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (appIntroduction == null) {
        break missingId;
      }

      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appPermission;
      TextView appPermission = ViewBindings.findChildViewById(rootView, id);
      if (appPermission == null) {
        break missingId;
      }

      id = R.id.appPermissionLine;
      View appPermissionLine = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionLine == null) {
        break missingId;
      }

      id = R.id.appPrivacy;
      TextView appPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacy == null) {
        break missingId;
      }

      id = R.id.appPrivacyLine;
      View appPrivacyLine = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyLine == null) {
        break missingId;
      }

      id = R.id.appScore;
      RatingBar appScore = ViewBindings.findChildViewById(rootView, id);
      if (appScore == null) {
        break missingId;
      }

      id = R.id.appSize;
      TextView appSize = ViewBindings.findChildViewById(rootView, id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root is cast only after all fourteen children were found, so a non-LinearLayout root
      // surfaces as ClassCastException here.
      return new AppDetailBinding((LinearLayout) rootView, appDesc, appDeveloper, appIntroduction,
          appLogo, appName, appPermission, appPermissionLine, appPrivacy, appPrivacyLine, appScore,
          appSize, appVersion, btnClose, btnDownload);
    }
    // id still holds the last value assigned before the break, and getResourceName turns it into
    // the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the nine views of an interstitial ad layout: a RelativeLayout root
 * plus eight children found by resource ID. bind looks the children up one by one. It stops and
 * throws at the first one that is absent, and otherwise hands all of them to the constructor.
 * getRoot then returns the root it was given. Each field is final and set once, so a binding
 * reflects the views that existed when bind ran.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellaren.sdk.zendezo.widgets.AdCountDownSkipButton;
import com.pellaren.sdk.zendezo.widgets.AdLogView;
import com.pellaren.sdk.zendezo.widgets.AdMaterialView;
import com.velbenia.app.cytelor.R;

public final class InterstitialAdBinding implements ViewBinding {
    public static final int RESERVED;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AdCountDownSkipButton skipButton;

    @NonNull
    public final AdLogView logView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout bottomBar;

    @NonNull
    public final FrameLayout closeArea;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AdMaterialView materialView;

    @NonNull
    public final CheckBox muteCheckBox;

    static {
        RESERVED = 0;
    }

    /**
     * Stores each view exactly as passed, with no lookup or null check of its own; bind is the
     * path that ensures none of them is null before calling it.
     */
    public InterstitialAdBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AdCountDownSkipButton skipButton,
            @NonNull AdLogView logView,
            @NonNull TextView titleView,
            @NonNull FrameLayout bottomBar,
            @NonNull FrameLayout closeArea,
            @NonNull ImageView closeButton,
            @NonNull AdMaterialView materialView,
            @NonNull CheckBox muteCheckBox
    ) {
        this.rootView = rootView;
        this.skipButton = skipButton;
        this.logView = logView;
        this.titleView = titleView;
        this.bottomBar = bottomBar;
        this.closeArea = closeArea;
        this.closeButton = closeButton;
        this.materialView = materialView;
        this.muteCheckBox = muteCheckBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view that was passed to bind, after its cast to RelativeLayout.
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches beneath the given view rather than matching the view
     * itself, so all eight IDs must belong to descendants of the root. The root must also be a
     * RelativeLayout, or the cast at construction throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public static InterstitialAdBinding bind(@NonNull View view) {
        // viewId is set to each ID just before its lookup, so when a lookup fails it still holds
        // that ID for the error message.
        int viewId = R.id.byadu_interstitial_ad_countdown_skip_button;
        AdCountDownSkipButton skipButton =
                ViewBindings.findChildViewById(view, R.id.byadu_interstitial_ad_countdown_skip_button);
        // Each null check guards the next lookup, so the search order is fixed and ends at the
        // first missing view.
        if (skipButton != null) {
            viewId = R.id.byadu_interstitial_ad_logo;
            AdLogView logView = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_ad_logo);
            if (logView != null) {
                viewId = R.id.byadu_interstitial_ad_title;
                TextView titleView = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_ad_title);
                if (titleView != null) {
                    viewId = R.id.byadu_interstitial_bottom_bar;
                    FrameLayout bottomBar = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_bottom_bar);
                    if (bottomBar != null) {
                        viewId = R.id.byadu_interstitial_close_area;
                        FrameLayout closeArea = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_close_area);
                        if (closeArea != null) {
                            viewId = R.id.byadu_interstitial_close_button;
                            ImageView closeButton = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_close_button);
                            if (closeButton != null) {
                                viewId = R.id.byadu_interstitial_material_view;
                                AdMaterialView materialView = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_material_view);
                                if (materialView != null) {
                                    viewId = R.id.cb_mute;
                                    CheckBox muteCheckBox = ViewBindings.findChildViewById(view, R.id.cb_mute);
                                    if (muteCheckBox != null) {
                                        return new InterstitialAdBinding(
                                                (RelativeLayout) view,
                                                skipButton, logView, titleView,
                                                bottomBar, closeArea, closeButton,
                                                materialView, muteCheckBox);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the title view is absent,
        // viewId still holds the title ID, and getResourceName turns it into its full
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}

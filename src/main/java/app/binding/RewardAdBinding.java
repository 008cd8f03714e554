/*
 * Holds typed references to the views of a reward ad layout whose root is a RelativeLayout. bind
 * looks up six children by resource ID in a fixed order and throws on the first one that is
 * absent. Otherwise it passes five of them, with the root, to the constructor, and getRoot returns
 * that root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellaren.sdk.zendezo.widgets.AdLogView;
import com.pellaren.sdk.zendezo.widgets.AdMaterialView;
import com.velbenia.app.cytelor.R;

public final class RewardAdBinding implements ViewBinding {
    public static final int RESERVED;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AdLogView logView;

    @NonNull
    public final AdMaterialView materialView;

    @NonNull
    public final CheckBox muteCheckBox;

    @NonNull
    public final ImageView closeAdButton;

    @NonNull
    public final TextView countdownText;

    static {
        RESERVED = 0;
    }

    public RewardAdBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AdLogView logView,
            @NonNull AdMaterialView materialView,
            @NonNull CheckBox muteCheckBox,
            @NonNull ImageView closeAdButton,
            @NonNull TextView countdownText
    ) {
        this.rootView = rootView;
        this.logView = logView;
        this.materialView = materialView;
        this.muteCheckBox = muteCheckBox;
        this.closeAdButton = closeAdButton;
        this.countdownText = countdownText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The logo lookup uses the same ID as the interstitial layout, so both layouts must declare
     * it. As there, findChildViewById searches only beneath the root, and a root that is not a
     * RelativeLayout fails with ClassCastException at construction.
     */
    @NonNull
    public static RewardAdBinding bind(@NonNull View view) {
        int viewId = R.id.byadu_interstitial_ad_logo;
        AdLogView logView = ViewBindings.findChildViewById(view, R.id.byadu_interstitial_ad_logo);
        if (logView != null) {
            viewId = R.id.byadu_reward_ad_countdown;
            // The countdown container must exist for bind to succeed, but it is only checked and
            // is not kept in the binding; only the separate countdown_second TextView is stored.
            LinearLayout countdown = ViewBindings.findChildViewById(view, R.id.byadu_reward_ad_countdown);
            if (countdown != null) {
                viewId = R.id.byadu_reward_material_view;
                AdMaterialView materialView = ViewBindings.findChildViewById(view, R.id.byadu_reward_material_view);
                if (materialView != null) {
                    viewId = R.id.cb_mute;
                    CheckBox muteCheckBox = ViewBindings.findChildViewById(view, R.id.cb_mute);
                    if (muteCheckBox != null) {
                        viewId = R.id.close_ad_button;
                        ImageView closeAdButton = ViewBindings.findChildViewById(view, R.id.close_ad_button);
                        if (closeAdButton != null) {
                            viewId = R.id.countdown_second;
                            TextView countdownText = ViewBindings.findChildViewById(view, R.id.countdown_second);
                            if (countdownText != null) {
                                // Reached only after all six lookups succeed, so every stored
                                // field is non-null.
                                return new RewardAdBinding((RelativeLayout) view,
                                        logView, materialView, muteCheckBox,
                                        closeAdButton, countdownText);
                            }
                        }
                    }
                }
            }
        }
        // viewId holds the ID whose lookup failed; a missing close button, for instance, leaves it
        // at close_ad_button, which getResourceName expands to its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}

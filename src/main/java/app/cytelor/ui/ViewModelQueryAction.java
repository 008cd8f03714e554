/*
 * Two no-argument actions on HomeViewModel keyed by a string. Kind 0 reports whether
 * generatingFlags marks the key, and any other kind resets the reward flag and logs an order event
 * for the key.
 */
package app.cytelor.ui;

import app.activation.EventReporter;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelQueryAction implements Function0 {
    public final int kind;
    public final HomeViewModel homeViewModel;
    public final String key;

    public ViewModelQueryAction(HomeViewModel homeViewModel, String key, int kind) {
        this.kind = kind;
        this.homeViewModel = homeViewModel;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String key = this.key;
                    Boolean flag = (Boolean) this.homeViewModel.generatingFlags.get(key);
                    // A missing key or a stored null both yield false. The boolean is boxed
                    // because invoke returns Object.
                    return flag != null ? flag.booleanValue() : false;
                }
            default:
                {
                    // compareAndSet only flips rewardChecked from true to false. The event below
                    // is logged whether or not the flag changed.
                    this.homeViewModel.rewardChecked.compareAndSet(true, false);
                    EventReporter.INSTANCE.logOrderEvent("2", "", "", "", "1", this.key);
                    return v8.z.a;
                }
        }
    }
}

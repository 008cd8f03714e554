/*
 * Exposes a field of a HomeViewModel through a no-argument function, reading the field at each
 * call rather than at construction.
 */
package app.cytelor.ui;

import com.velbenia.app.cytelor.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

// Returns one of the view model's states; the variant selects which.
public final class HomeStateGetter implements Function0 {
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeStateGetter(HomeViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 returns uiState; every other value, not just 1, returns listState.
        switch (this.variant) {
            case 0:
                return this.viewModel.uiState;
            default:
                return this.viewModel.listState;
        }
    }
}

package app.ads2;

import androidx.navigation3.runtime.NavBackStack;

import app.activation.EventReporter;
import app.activation.MisClickManager;

import com.velbenia.app.cytelor.PrivacyClauseNavKey;

import com.velbenia.app.cytelor.privacy.PrivacyPageType;

import kotlin.jvm.functions.Function0;

/**
 * Single callback whose action is chosen by kind, so one class serves many back-stack handlers.
 * Every branch returns Unit.
 */
public final class BackStackAction implements Function0 {
    public final int kind;
    public final NavBackStack backStack;

    public BackStackAction(NavBackStack backStack, int kind) {
        this.kind = kind;
        this.backStack = backStack;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        NavBackStack navBackStack = this.backStack;
        // Kinds 0 to 10 pop the top entry. removeLastOrNull does nothing on an empty stack, so a
        // pop with no entries never throws.
        switch (i) {
            case 0:
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            // Kinds 1 to 10 clear MisClickManager before popping, so its state is already reset
            // when the entry leaves the stack.
            case 1: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 2: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 3: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 4: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 5: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 6: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            // Kinds 7 and 8 also set the EventReporter app version to an empty string, ahead of
            // the clear and the pop.
            case 7: {
                EventReporter.INSTANCE.setAppVersion("");
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 8: {
                EventReporter.INSTANCE.setAppVersion("");
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 9: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            case 10: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                kotlin.collections.CollectionsKt.removeLastOrNull(navBackStack);
                return unit;
            }
            // Kind 11 pushes the privacy tip page. Any other kind, including negative or larger
            // values, pushes the user tip page.
            case 11:
                navBackStack.add(new PrivacyClauseNavKey(PrivacyPageType.PRIVACY_TIP));
                return unit;
            default:
                navBackStack.add(new PrivacyClauseNavKey(PrivacyPageType.USER_TIP));
                return unit;
        }
    }
}

package app.ads2;

import androidx.navigation3.runtime.NavBackStack;

import app.activation.EventReporter;
import app.activation.MisClickManager;

import com.velbenia.app.cytelor.PrivacyClauseNavKey;

import k7.PrivacyPageType;

import kotlin.jvm.functions.Function0;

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
        v8.z unit = v8.z.a;
        NavBackStack navBackStack = this.backStack;
        switch (i) {
            case 0:
                w8.s.E0(navBackStack);
                return unit;
            case 1: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 2: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 3: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 4: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 5: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 6: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 7: {
                EventReporter.appVersion = "";
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 8: {
                EventReporter.appVersion = "";
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 9: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 10: {
                MisClickManager misClickManager = MisClickManager.INSTANCE;
                MisClickManager.clear();
                w8.s.E0(navBackStack);
                return unit;
            }
            case 11:
                navBackStack.add(new PrivacyClauseNavKey(PrivacyPageType.PRIVACY_TIP));
                return unit;
            default:
                navBackStack.add(new PrivacyClauseNavKey(PrivacyPageType.USER_TIP));
                return unit;
        }
    }
}

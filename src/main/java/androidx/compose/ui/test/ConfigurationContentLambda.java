/*
 * Adapts sixteen configuration-override content calls, plus one state-restoration call, to a
 * single Function2 taking a Composer and an int. The constructor captures a receiver, a block and
 * an int option. invoke switches on kind, casts receiver to the type that kind needs, and forwards
 * receiver, block, option and both arguments to a static helper. Kinds 0 to 15 each map to one
 * DeviceConfigurationOverride-related or PlatformTextInputMethodOverrideKt helper, while every
 * other kind falls through to StateRestorationTester. A receiver or block of the wrong type for
 * its kind fails only when invoke runs, with a ClassCastException.
 */
package androidx.compose.ui.test;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.PlatformTextInputSession;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import v8.e;

public final class ConfigurationContentLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Cast per kind: a DeviceConfigurationOverrideKt$then$1 for kind 0, the matching override
     * object for 1 to 12, a DeviceConfigurationOverride for 13, a Configuration for 14, a
     * PlatformTextInputSession for 15, and a StateRestorationTester otherwise.
     */
    public final Object receiver;
    /**
     * Cast to Function2 for kinds 0 to 15 and to Function3 for any other kind, so the caller must
     * supply a block of the matching arity.
     */
    public final e block;
    /**
     * Passed through unchanged, ahead of the Composer and int, on every branch.
     */
    public final int option;

    public ConfigurationContentLambda(final Object receiver, final e block, final int option, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.block = block;
        this.option = option;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Every branch unboxes o2 with an int cast, so a null second argument throws
        // NullPointerException whichever kind is set.
        switch (this.kind) {
            // Reached by any kind outside 0 to 15, including negative values; here the block goes
            // to StateRestorationTester.e as a Function3.
            default: {
                return StateRestorationTester.e((StateRestorationTester)this.receiver, (Function3)this.block, this.option, (Composer)o, (int)o2);
            }
            case 15: {
                return PlatformTextInputMethodOverrideKt.a((PlatformTextInputSession)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 14: {
                return DeviceConfigurationOverride_androidKt.a((Configuration)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 13: {
                return DeviceConfigurationOverrideKt.a((DeviceConfigurationOverride)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 12: {
                return DeviceConfigurationOverride_androidKt$WindowInsets$1.b((DeviceConfigurationOverride_androidKt$WindowInsets$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 11: {
                return DeviceConfigurationOverride_androidKt$UiMode$1.a((DeviceConfigurationOverride_androidKt$UiMode$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 10: {
                return DeviceConfigurationOverride_androidKt$Touchscreen$1.a((DeviceConfigurationOverride_androidKt$Touchscreen$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 9: {
                return DeviceConfigurationOverride_androidKt$RoundScreen$1.a((DeviceConfigurationOverride_androidKt$RoundScreen$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 8: {
                return DeviceConfigurationOverride_androidKt$Navigation$1.a((DeviceConfigurationOverride_androidKt$Navigation$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 7: {
                return DeviceConfigurationOverride_androidKt$Locales$1.a((DeviceConfigurationOverride_androidKt$Locales$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 6: {
                return DeviceConfigurationOverride_androidKt$LayoutDirection$1.a((DeviceConfigurationOverride_androidKt$LayoutDirection$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 5: {
                return DeviceConfigurationOverride_androidKt$Keyboard$1.a((DeviceConfigurationOverride_androidKt$Keyboard$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 4: {
                // Kinds 0, 4 and 12 call a helper named b, while the other numbered kinds call a.
                return DeviceConfigurationOverride_androidKt$ForcedSize$1.b((DeviceConfigurationOverride_androidKt$ForcedSize$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 3: {
                return DeviceConfigurationOverride_androidKt$FontWeightAdjustment$1.a((DeviceConfigurationOverride_androidKt$FontWeightAdjustment$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 2: {
                return DeviceConfigurationOverride_androidKt$FontScale$1.a((DeviceConfigurationOverride_androidKt$FontScale$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 1: {
                return DeviceConfigurationOverride_androidKt$DarkMode$1.a((DeviceConfigurationOverride_androidKt$DarkMode$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
            case 0: {
                return DeviceConfigurationOverrideKt$then$1.b((DeviceConfigurationOverrideKt$then$1)this.receiver, (Function2)this.block, this.option, (Composer)o, (int)o2);
            }
        }
    }
}

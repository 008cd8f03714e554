/*
 * Holds ten composable lambda instances. Each is created once, when the class is initialised, so
 * every caller shares the same object rather than building a new lambda on each composition. The
 * fields are static and final and are assigned only in the static block, so nothing can replace
 * them afterwards.
 */
package app.ads2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made up only of static fields, so it is used through its constants and never
 * instantiated.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda LAMBDA_1;
    public static final ComposableLambda LAMBDA_10;
    public static final ComposableLambda LAMBDA_2;
    public static final ComposableLambda LAMBDA_3;
    public static final ComposableLambda LAMBDA_4;
    public static final ComposableLambda LAMBDA_5;
    public static final ComposableLambda LAMBDA_6;
    public static final ComposableLambda LAMBDA_7;
    public static final ComposableLambda LAMBDA_8;
    public static final ComposableLambda LAMBDA_9;

    static {
        // Each instance pairs a fixed integer key with a block. The keys must stay distinct and
        // unchanged, because Compose uses such keys to identify a lambda's group across
        // recompositions.
        LAMBDA_1 = ComposableLambdaKt.composableLambdaInstance(-1926394653, false,
                new androidx.compose.foundation.contextmenu.b(4));
        LAMBDA_2 = ComposableLambdaKt.composableLambdaInstance(-653583139, false,
                new androidx.compose.foundation.contextmenu.b(5));
        LAMBDA_3 = ComposableLambdaKt.composableLambdaInstance(1922703085, false,
                new androidx.compose.foundation.contextmenu.b(6));
        LAMBDA_4 = ComposableLambdaKt.composableLambdaInstance(-492173149, false,
                new androidx.compose.foundation.contextmenu.b(7));
        LAMBDA_5 = ComposableLambdaKt.composableLambdaInstance(-2047069973, false,
                new androidx.compose.foundation.contextmenu.b(8));
        LAMBDA_6 = ComposableLambdaKt.composableLambdaInstance(1502336312, false,
                new androidx.compose.foundation.contextmenu.b(9));
        LAMBDA_7 = ComposableLambdaKt.composableLambdaInstance(1604932963, false,
                new androidx.compose.foundation.contextmenu.b(10));
        LAMBDA_8 = ComposableLambdaKt.composableLambdaInstance(776307429, false,
                new androidx.compose.foundation.contextmenu.b(11));
        // The last two instances wrap a different block type from the first eight.
        LAMBDA_9 = ComposableLambdaKt.composableLambdaInstance(-362016284, false, new cb.m(7));
        LAMBDA_10 = ComposableLambdaKt.composableLambdaInstance(72210704, false, new cb.m(8));
    }
}

/*
 * Keeps a single composable lambda, built once at class initialisation and shared by every caller
 * through the static LAMBDA field.
 */
package app.ads2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdasExtra {
    public static final ComposableLambda LAMBDA;

    static {
        LAMBDA = ComposableLambdaKt.composableLambdaInstance(-1101738711, false, new cb.m(9));
    }
}

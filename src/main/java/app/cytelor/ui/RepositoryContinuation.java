/*
 * Holds the resume state for a suspended SplashPageKt.resolveStartRoute call and re-enters that
 * function when resumed.
 */
package app.cytelor.ui;

import app.activation.EventReporter;

import androidx.compose.runtime.MutableState;
import androidx.navigation3.runtime.NavBackStack;

public final class RepositoryContinuation extends c9.c {
    public NavBackStack backStack;
    public MutableState state;
    public EventReporter analytics;
    public boolean flag;
    public Object result;
    public int label;

    public RepositoryContinuation(a9.d completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended route lookup.
        label |= 0x80000000;
        // The backStack, state, analytics and flag fields are not read in this class.
        // resolveStartRoute receives this object along with null, null and false.
        return SplashPageKt.resolveStartRoute(null, null, false, this);
    }
}

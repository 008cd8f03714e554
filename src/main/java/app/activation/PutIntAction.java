package app.activation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PutIntAction extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String key;
    public final int value;

    public PutIntAction(String str, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PutIntAction putIntAction = new PutIntAction(this.key, this.value, continuation);
        putIntAction.prefs = obj;
        return putIntAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PutIntAction putIntAction = (PutIntAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        putIntAction.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        mutablePreferences.set(PreferencesKeys.intKey(this.key), new Integer(this.value));
        return Unit.INSTANCE;
    }
}

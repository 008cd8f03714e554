package app.activation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PutStringAction extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String key;
    public final String value;

    public PutStringAction(String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PutStringAction putStringAction = new PutStringAction(this.key, this.value, continuation);
        putStringAction.prefs = obj;
        return putStringAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PutStringAction putStringAction = (PutStringAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        putStringAction.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        mutablePreferences.set(PreferencesKeys.stringKey(this.key), this.value);
        return Unit.INSTANCE;
    }
}

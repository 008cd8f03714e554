package app.activation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PutBooleanAction extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String key;
    public final boolean value;

    public PutBooleanAction(String str, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = z;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PutBooleanAction putBooleanAction = new PutBooleanAction(this.key, this.value, continuation);
        putBooleanAction.prefs = obj;
        return putBooleanAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PutBooleanAction putBooleanAction = (PutBooleanAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        putBooleanAction.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        mutablePreferences.set(PreferencesKeys.booleanKey(this.key), Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}

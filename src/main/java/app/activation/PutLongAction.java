package app.activation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PutLongAction extends SuspendLambda implements Function2 {
    public Object prefs;
    public final String key;
    public final long value;

    public PutLongAction(String str, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.value = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PutLongAction putLongAction = new PutLongAction(this.key, this.value, continuation);
        putLongAction.prefs = obj;
        return putLongAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PutLongAction putLongAction = (PutLongAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        putLongAction.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        mutablePreferences.set(PreferencesKeys.longKey(this.key), new Long(this.value));
        return Unit.INSTANCE;
    }
}

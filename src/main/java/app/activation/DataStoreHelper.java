package app.activation;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKt;

import app.lazy.Lazies;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.Flow;

public abstract class DataStoreHelper {
    public static final Lazy dataStore = Lazies.lazy(new io.ktor.util.debug.a_2(1));

    public static final DataStore getDataStore() {
        return (DataStore) dataStore.getValue();
    }

    public static final Object readInt(DataStore dataStore, String key, ContinuationImpl continuation) {
        Flow mapped = new MappedFlow(dataStore.getData(), key, 0);
        return ga.m.l(mapped, continuation);
    }

    public static final Object observeLong(DataStore dataStore, String key, long defaultValue, ContinuationImpl continuation) {
        Flow timed = new TimedFlow(dataStore.getData(), key, defaultValue);
        return ga.m.l(timed, continuation);
    }

    public static final Object readString(DataStore dataStore, String key, ContinuationImpl continuation) {
        Flow mapped = new MappedFlow(dataStore.getData(), key, 1);
        return ga.m.l(mapped, continuation);
    }

    public static final Object putInt(DataStore dataStore, String key, int value, ContinuationImpl continuation) {
        Object edit = PreferencesKt.edit(dataStore, new PutIntAction(key, value, null), continuation);
        if (edit != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return edit;
    }

    public static final Object putLong(DataStore dataStore, String key, long value, ContinuationImpl continuation) {
        Object edit = PreferencesKt.edit(dataStore, new PutLongAction(key, value, null), continuation);
        if (edit != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return edit;
    }

    public static final Object putString(DataStore dataStore, String str, String str2, ContinuationImpl continuation) {
        Object edit = PreferencesKt.edit(dataStore, new PutStringAction(str, str2, null), continuation);
        if (edit != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return edit;
    }
}

/*
 * Serves many no-argument suppliers through one Function0, with classId choosing the target.
 * Helpers that return objects, from tooling, lifecycle, navigation, Room, saved state, SQLite and
 * window-area code, return straight from their case. Helpers that return booleans, from
 * TriggerBasedInvalidationTracker and SafeActivityEmbeddingComponentProvider, store into a shared
 * local that is returned once after the switch.
 */
package androidx.compose.ui.tooling;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.window.area.WindowAreaController;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class ToolingInitializerFunction implements Function0 {
	// Selects which supplier this instance forwards to.
	public final int classId;

	public ToolingInitializerFunction(int i) {
		this.classId = i;
	}

	@Override 
	public final Object invoke() {
		// Set only by the boolean cases (6, 15 onward and the default); the cases that return
		// directly never reach the final return.
		boolean result;
		switch (this.classId) {
			case 0:
				return ComposeViewAdapter.a();
			case 1:
				return ViewModelLazy.a();
			case 2:
				return LocalLifecycleOwnerKt.a();
			case 3:
				return LocalViewModelStoreOwner.a();
			case 4:
				return NavBackStackEntryImpl.c();
			case 5:
				return NavBackStackEntryImpl.b();
			case 6:
				// Case 6 yields a boolean, unlike TriggerBasedInvalidationTracker cases 7 to 10,
				// which return their results directly.
				result = TriggerBasedInvalidationTracker.d();
				break;
			case 7:
				return TriggerBasedInvalidationTracker.a();
			case 8:
				return TriggerBasedInvalidationTracker.f();
			case 9:
				return TriggerBasedInvalidationTracker.e();
			case 10:
				return TriggerBasedInvalidationTracker.b();
			case 11:
				return SavedStateRegistryImpl.b();
			case 12:
				return FrameworkSQLiteDatabase.k();
			case 13:
				return FrameworkSQLiteDatabase.b();
			case 14:
				return WindowAreaController.a();
			case 15:
				// Cases 15 to 28 and the default each ask SafeActivityEmbeddingComponentProvider
				// for one boolean, and the classId is the only thing that tells them apart.
				result = SafeActivityEmbeddingComponentProvider.I();
				break;
			case 16:
				result = SafeActivityEmbeddingComponentProvider.i();
				break;
			case 17:
				result = SafeActivityEmbeddingComponentProvider.j();
				break;
			case 18:
				result = SafeActivityEmbeddingComponentProvider.O();
				break;
			case 19:
				result = SafeActivityEmbeddingComponentProvider.k();
				break;
			case 20:
				result = SafeActivityEmbeddingComponentProvider.h();
				break;
			case 21:
				result = SafeActivityEmbeddingComponentProvider.N();
				break;
			case 22:
				result = SafeActivityEmbeddingComponentProvider.S();
				break;
			case 23:
				result = SafeActivityEmbeddingComponentProvider.f0();
				break;
			case 24:
				result = SafeActivityEmbeddingComponentProvider.V();
				break;
			case 25:
				result = SafeActivityEmbeddingComponentProvider.H();
				break;
			case 26:
				result = SafeActivityEmbeddingComponentProvider.g();
				break;
			case 27:
				result = SafeActivityEmbeddingComponentProvider.x();
				break;
			case 28:
				result = SafeActivityEmbeddingComponentProvider.e0();
				break;
			default:
				// classId 29 and any unlisted value, negative ones included, land here.
				result = SafeActivityEmbeddingComponentProvider.t();
				break;
		}
		// Autoboxing turns the primitive into a Boolean to fit the Object return type.
		return result;
	}
}

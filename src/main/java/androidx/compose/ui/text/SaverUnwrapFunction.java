/*
 * Gathers unrelated one-argument callbacks into a single Function1 selected by classId: text
 * savers, font resolution, text fields, tooling view info, DataStore files and preferences, and
 * navigation. Each case casts the incoming Object to the type its target expects and returns that
 * target's result unchanged. The mapping from classId to target is fixed, so whoever builds an
 * instance must pass the index that matches the argument it will later receive; otherwise invoke
 * fails at the cast.
 */
package androidx.compose.ui.text;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;
import androidx.datastore.core.FileStorage;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.PopUpToBuilder;

import java.io.File;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SaverUnwrapFunction implements Function1 {
	// Selects which one-argument function this instance forwards to.
	public final int classId;

	public SaverUnwrapFunction(int i) {
		this.classId = i;
	}

	@Override 
	public final Object invoke(Object obj) {
		switch (this.classId) {
			case 0:
				// Only cases 0, 1 and 5 pass the argument on uncast; every other case casts it
				// first.
				return Savers_androidKt.a(obj);
			case 1:
				return Savers_androidKt.h(obj);
			case 2:
				// Cases 2 and 3 both take an immutable TypefaceResult but reach different
				// FontFamilyResolverImpl methods, so swapping their indices changes behaviour
				// without any type error.
				return FontFamilyResolverImpl.a((TypefaceResult.Immutable) obj);
			case 3:
				return FontFamilyResolverImpl.e((TypefaceResult.Immutable) obj);
			case 4:
				return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) obj);
			case 5:
				return TextFieldValue.b(obj);
			case 6:
				return ComposeViewAdapter.l((CompositionInstance) obj);
			case 7:
				// Cases 7 to 11 all take a ViewInfo; as with 2 and 3, only the classId tells them
				// apart.
				return ViewInfoUtil_androidKt.c((ViewInfo) obj);
			case 8:
				return ViewInfoUtil_androidKt.d((ViewInfo) obj);
			case 9:
				return ViewInfoUtil_androidKt.b((ViewInfo) obj);
			case 10:
				return ViewInfoUtil_androidKt.e((ViewInfo) obj);
			case 11:
				return ViewInfoUtil_androidKt.a((ViewInfo) obj);
			case 12:
				return FileStorage.b((File) obj);
			case 13:
				return PreferenceDataStoreDelegateKt.a((Context) obj);
			case 14:
				return MutablePreferences.a((Map.Entry) obj);
			case 15:
				return ActivityNavigator.c((Context) obj);
			case 16:
				// The three NavController cases expect different argument types: AnimBuilder for
				// 16, PopUpToBuilder for 17 and Context for 18.
				return NavController.f((AnimBuilder) obj);
			case 17:
				return NavController.d((PopUpToBuilder) obj);
			case 18:
				return NavController.a((Context) obj);
			case 19:
				return NavControllerViewModelKt.a((CreationExtras) obj);
			case 20:
				return NavDeepLinkBuilder.b((Context) obj);
			case 21:
				return NavDeepLinkBuilder.a((Context) obj);
			case 22:
				NavDestination.Companion companion = null;
				return companion.a((NavDestination) obj);
			case 23:
				NavGraph.Companion companion2 = null;
				return companion2.a((NavDestination) obj);
			case 24:
				return NavGraphBuilder.a((NavDestination) obj);
			case 25:
				// Cases 25 to 27 each take a PopUpToBuilder and differ only in which
				// NavOptionsBuilder method runs.
				return NavOptionsBuilder.c((PopUpToBuilder) obj);
			case 26:
				return NavOptionsBuilder.b((PopUpToBuilder) obj);
			case 27:
				return NavOptionsBuilder.a((PopUpToBuilder) obj);
			case 28:
				// Case 28 goes to Navigation.a, and 29 or any other unmatched value goes to
				// Navigation.b, both with a View.
				return Navigation.a((View) obj);
			default:
				return Navigation.b((View) obj);
		}
	}
}

/*
 * Packs many unrelated two-argument callbacks into one Function2 class, with the classId given at
 * construction choosing the target each time invoke runs. Most cases take a SaverScope and a
 * text-style value and forward them to static helpers in SaversKt or Savers_androidKt. The other
 * cases forward Composer/Integer pairs, DataStore update failures, Okio path lookups and
 * coroutine-context merging. Arguments arrive untyped and each case casts them, so a classId that
 * does not match the real argument types fails with ClassCastException at the cast.
 */
package androidx.compose.ui.text;

import coroutines.ContextElement;
import coroutines.SuspendContinuation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.tooling.ComposableSingletons$ComposeViewAdapter_androidKt;
import androidx.compose.ui.tooling.ComposableSingletons$PreviewActivity_androidKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.Message;
import androidx.datastore.core.okio.OkioStorage;

import kotlin.jvm.functions.Function2;

import okio.FileSystem;
import okio.Path;

public final class SaverPairFunction implements Function2 {
	// Selects which two-argument function this instance forwards to.
	public final int classId;

	public SaverPairFunction(int i) {
		this.classId = i;
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		// Cases 0 to 15 go to SaversKt and 16 to 20 to Savers_androidKt, always with the
		// SaverScope first and the value being handled second.
		switch (this.classId) {
			case 0:
				return SaversKt.N((SaverScope) obj, (TextUnit) obj2);
			case 1:
				return SaversKt.t((SaverScope) obj, (LinkAnnotation.Clickable) obj2);
			case 2:
				return SaversKt.u((SaverScope) obj, (TextUnitType) obj2);
			case 3:
				return SaversKt.K((SaverScope) obj, (Offset) obj2);
			case 4:
				return SaversKt.Q((SaverScope) obj, (AnnotatedString.Range) obj2);
			case 5:
				return SaversKt.M((SaverScope) obj, (LocaleList) obj2);
			case 6:
				return SaversKt.a0((SaverScope) obj, (Locale) obj2);
			case 7:
				return SaversKt.l((SaverScope) obj, (LineHeightStyle) obj2);
			case 8:
				return SaversKt.O((SaverScope) obj, (LineHeightStyle.Alignment) obj2);
			case 9:
				return SaversKt.R((SaverScope) obj, (LineHeightStyle.Trim) obj2);
			case 10:
				return SaversKt.V((SaverScope) obj, (LineHeightStyle.Mode) obj2);
			case 11:
				return SaversKt.r((SaverScope) obj, (VerbatimTtsAnnotation) obj2);
			case 12:
				return SaversKt.e0((SaverScope) obj, (ParagraphStyle) obj2);
			case 13:
				return SaversKt.H((SaverScope) obj, (UrlAnnotation) obj2);
			case 14:
				return SaversKt.j((SaverScope) obj, (SpanStyle) obj2);
			case 15:
				return SaversKt.s((SaverScope) obj, (TextLinkStyles) obj2);
			case 16:
				return Savers_androidKt.d((SaverScope) obj, (PlatformParagraphStyle) obj2);
			case 17:
				return Savers_androidKt.i((SaverScope) obj, (EmojiSupportMatch) obj2);
			case 18:
				return Savers_androidKt.g((SaverScope) obj, (LineBreak) obj2);
			case 19:
				return Savers_androidKt.e((SaverScope) obj, (TextMotion) obj2);
			case 20:
				return Savers_androidKt.c((SaverScope) obj, (TextMotion.Linearity) obj2);
			case 21:
				return TextFieldValue.a((SaverScope) obj, (TextFieldValue) obj2);
			case 22:
				// Cases 22 to 24 take a Composer and an Integer, the shape of a composable lambda
				// body, rather than a SaverScope pair.
				return ComposableSingletons$ComposeViewAdapter_androidKt.a((Composer) obj, (Integer) obj2);
			case 23:
				return ComposableSingletons$ComposeViewAdapter_androidKt.b((Composer) obj, (Integer) obj2);
			case 24:
				return ComposableSingletons$PreviewActivity_androidKt.a((Composer) obj, (Integer) obj2);
			case 25:
				return DataStoreImpl.c((Message.Update) obj, (Throwable) obj2);
			case 26:
				// The arguments come in as (path, file system), but OkioStorage.c takes them in
				// the opposite order, so the swap here is required.
				Path path = (Path) obj;
				return OkioStorage.c((FileSystem) obj2, path);
			case 27:
				// Returns the Boolean first argument itself; the unboxing call throws
				// NullPointerException if it is null, and the second argument is only cast to
				// ContextElement.
				Boolean flag = (Boolean) obj;
				flag.booleanValue();
				ContextElement element = (ContextElement) obj2;
				return flag;
			case 28:
				// Case 28 and the default branch do the same thing, so classId 28, 29 or any
				// unlisted value, negative ones included, merges the element into the continuation
				// via plus.
				return ((SuspendContinuation) obj).plus((ContextElement) obj2);
			default:
				return ((SuspendContinuation) obj).plus((ContextElement) obj2);
		}
	}
}

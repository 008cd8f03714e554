/*
 * Defers a preview call as a composable-shaped Function2. It stores a class name, a method name
 * and an argument array. On invoke it passes these, together with the Composer and the unboxed
 * Integer, to one of two PreviewActivity entry points, chosen only by which constructor built the
 * instance.
 */
package androidx.compose.ui.tooling;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewContentFunction implements Function2 {
	// Selects which PreviewActivity entry point this instance forwards to.
	public final int classId;
	public final String className;
	public final String methodName;
	public final Object[] args;

	/**
	 * With the names first and the array last, classId is 1 and invoke routes to
	 * PreviewActivity.s.
	 */
	public PreviewContentFunction(String str, String str2, Object[] objArr) {
		this.classId = 1;
		this.className = str;
		this.methodName = str2;
		this.args = objArr;
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// Unboxing throws NullPointerException if the second argument is null.
		int intValue = (Integer) obj2;
		switch (this.classId) {
			case 0:
				return PreviewActivity.o(this.className, this.methodName, this.args, composer, intValue);
			default:
				return PreviewActivity.s(this.className, this.methodName, this.args, composer, intValue);
		}
	}

	/**
	 * With the array first, classId is 0 and invoke routes to PreviewActivity.o.
	 */
	public PreviewContentFunction(Object[] objArr, String str, String str2) {
		this.classId = 0;
		this.args = objArr;
		this.className = str;
		this.methodName = str2;
	}
}

/*
 * Wraps a MultiParagraphIntrinsics as a no-argument function that can be run later. When invoked,
 * it passes the stored intrinsics to one of two static accessors, and classId decides which one.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function0;

public final class MultiParagraphMetricFunction implements Function0 {
	// Selects which intrinsics accessor this function forwards to.
	public final int classId;
	public final MultiParagraphIntrinsics intrinsics;

	public MultiParagraphMetricFunction(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
		this.classId = i;
		this.intrinsics = multiParagraphIntrinsics;
	}

	@Override 
	public final Object invoke() {
		// classId 0 goes to b; every other value, not only 1, goes to a.
		switch (this.classId) {
			case 0:
				return MultiParagraphIntrinsics.b(this.intrinsics);
			default:
				return MultiParagraphIntrinsics.a(this.intrinsics);
		}
	}
}

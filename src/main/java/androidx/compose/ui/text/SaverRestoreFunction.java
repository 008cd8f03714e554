/*
 * Bundles one-argument saver helpers into a single Function1, with classId choosing which SaversKt
 * or Savers_androidKt method receives the raw object. Cases 0 to 26 go to SaversKt and 27 onward
 * to Savers_androidKt. The argument is passed on as a plain Object with no cast here, so any type
 * check happens inside the target.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class SaverRestoreFunction implements Function1 {
	// Selects which saver function this instance forwards to.
	public final int classId;

	public SaverRestoreFunction(int i) {
		this.classId = i;
	}

	@Override 
	public final Object invoke(Object obj) {
		// The default branch serves classId 29 and any value outside 0 to 28.
		switch (this.classId) {
			case 0:
				return SaversKt.D(obj);
			case 1:
				return SaversKt.B(obj);
			case 2:
				return SaversKt.c0(obj);
			case 3:
				return SaversKt.w(obj);
			case 4:
				return SaversKt.L(obj);
			case 5:
				return SaversKt.h(obj);
			case 6:
				return SaversKt.J(obj);
			case 7:
				return SaversKt.b0(obj);
			case 8:
				return SaversKt.I(obj);
			case 9:
				return SaversKt.f0(obj);
			case 10:
				return SaversKt.b(obj);
			case 11:
				return SaversKt.d(obj);
			case 12:
				return SaversKt.S(obj);
			case 13:
				return SaversKt.T(obj);
			case 14:
				return SaversKt.q(obj);
			case 15:
				return SaversKt.o(obj);
			case 16:
				return SaversKt.f(obj);
			case 17:
				return SaversKt.i0(obj);
			case 18:
				return SaversKt.z(obj);
			case 19:
				return SaversKt.F(obj);
			case 20:
				return SaversKt.P(obj);
			case 21:
				return SaversKt.A(obj);
			case 22:
				return SaversKt.E(obj);
			case 23:
				return SaversKt.a(obj);
			case 24:
				return SaversKt.y(obj);
			case 25:
				return SaversKt.d0(obj);
			case 26:
				return SaversKt.U(obj);
			case 27:
				return Savers_androidKt.f(obj);
			case 28:
				return Savers_androidKt.b(obj);
			default:
				return Savers_androidKt.j(obj);
		}
	}
}

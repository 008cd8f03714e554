/*
 * A no-argument function whose result is chosen by caseIndex, fixed at construction, and computed
 * from the held list of values.
 */
package serialization;

import io.ktor.http.Url;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

import banner.BannerContentLambda;

import collections.ListExtensionsKt;

import lists.ListFactory;

public final class Invoker implements Function0 {
	public final int caseIndex;
	public final List values;
	
	public Invoker(List values, int caseIndex) {
		this.caseIndex = caseIndex;
		this.values = values;
	}
	
	@Override
	public final Object invoke() {
		switch (caseIndex) {
			// Cases 0 and 1 both return the first element's content, so the list must not be
			// empty.
			case 0:
				return ((BannerContentLambda) values.get(0)).getContent();
			case 1:
				return ((BannerContentLambda) values.get(0)).getContent();
			case 2:
				return Url.d(values);
			case 3:
				return ((Handshake.Companion) null).b(values);
			case 4:
				return ((Handshake.Companion) null).a(values);
			// Wraps the list with its last element in front and its first element at the end:
			// [A,B,C] becomes [C,A,B,C,A]. Lists of size zero or one come back unchanged.
			case 5: {
				List items = values;
				if (items.size() > 1) {
					ArrayList list = ListExtensionsKt.plus(items, ListFactory.single(ListExtensionsKt.first(items)));
					items = ListExtensionsKt.plus(ListFactory.single(ListExtensionsKt.last(items)), list);
				}
				return items;
			}
			default:
				// Any other caseIndex returns a boxed 0 for at most one value and 1 otherwise.
				return values.size() <= 1 ? 0 : 1;
		}
	}
}

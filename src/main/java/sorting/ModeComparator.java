/*
 * Compares two objects in a way chosen by kind, which is fixed at construction. There are sixteen
 * explicit cases, and any other kind falls to the default. Each case casts both arguments to the
 * type it expects, so pairing a kind with the wrong elements throws ClassCastException.
 */
package sorting;

import com.zenrerio.pegasus.mobile.store.ImageAdInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import ranges.Range;

import methods.MethodEntry;

import events.EventLogger;

import events.Event;

import scoring.ScoredItem;

import app.specimen.chat.ConversationHistory;

import ranking.Item;

import records.Key;
import records.Priority;
import records.Record;

public final class ModeComparator implements Comparator {
	public final int kind;
	
	public ModeComparator(int kind) {
		this.kind = kind;
	}
	
	@Override
	public final int compare(Object paramA, Object paramB) {
		switch (kind) {
			case 0: {
				Method a = (Method) paramA;
				Method b = (Method) paramB;
				
				// Orders first by name hash code, so the order is not alphabetical. Equal hashes
				// fall back to the name, then to the full signature text.
				int i = a.getName().hashCode();
				int j = b.getName().hashCode();
				int order = 0;
				if (i != j) {
					if (i < j)
						order = -1;
					else
						order = 1;
					
					return order;
				}
				
				order = a.getName().compareTo(b.getName());
				if (order != 0)
					return order;
				order = a.toString().compareTo(b.toString());
				
				return order;
			}
			case 1: {
				Method a = (Method) paramA;
				Method b = (Method) paramB;
				// Alphabetical by name, with toString() breaking ties between overloads.
				int order = a.getName().compareTo(b.getName());
				if (order == 0)
					return a.toString().compareTo(b.toString());
				
				return order;
			}
			case 2: {
				Integer a = (Integer) paramA;
				Integer b = (Integer) paramB;
				return a - b;
			}
			case 3: {
				// This kind rejects every comparison.
				throw new ClassCastException();
			}
			case 4: {
				ImageAdInfo a = (ImageAdInfo) paramA;
				ImageAdInfo b = (ImageAdInfo) paramB;
				// Arguments are swapped, so newer update times come first.
				return Long.compare(b.getUpdateTime(), a.getUpdateTime());
			}
			case 5: {
				// Higher count first: counts 3 and 5 give 2, which puts the 5 first. On equal
				// counts a flagged item precedes an unflagged one.
				int order = ((Item) paramB).count - ((Item) paramA).count;
				
				if (order == 0) {
					if (((Item) paramA).flag && ((Item) paramB).flag)
						return 0;
					if (((Item) paramA).flag)
						return -1;
					if (((Item) paramB).flag)
						return 1;
				}
				
				return order;
			}
			case 6: {
				Record a = (Record) paramA;
				Record b = (Record) paramB;
				int order;
				// A positive difference means a is later and gets -1, so the newest records come
				// first; equal timestamps order by key.
				long timestampDiff = a.timestamp - b.timestamp;
				
				if (timestampDiff != 0) {
					if (timestampDiff > 0)
						order = -1;
					else
						order = 1;
				} else
					order = a.key.compareTo(b.key);
				
				return order;
			}
			case 7: {
				// Larger map values come first; ties go to the smaller key index.
				int order = (Integer) ((Map.Entry) paramB).getValue() - (Integer) ((Map.Entry) paramA).getValue();
				
				if (order == 0)
					order = ((Key) ((Map.Entry) paramA).getKey()).index - ((Key) ((Map.Entry) paramB).getKey()).index;
				return order;
			}
			case 8: {
				Priority a = (Priority) paramA;
				Priority b = (Priority) paramB;
				return a.level - b.level;
			}
			case 9: {
				ScoredItem a = (ScoredItem) paramA;
				ScoredItem b = (ScoredItem) paramB;
				return EventLogger.compareValues(a.getScore(), b.getScore());
			}
			case 10: {
				// Despite the swapped local names, this passes paramA's score first, exactly as
				// kind 9 does.
				ScoredItem b = (ScoredItem) paramA;
				ScoredItem a = (ScoredItem) paramB;
				return EventLogger.compareValues(b.getScore(), a.getScore());
			}
			case 11: {
				Range aRange = (Range) paramA;
				Range bRange = (Range) paramB;
				
				int aStart = aRange.start;
				int bStart = bRange.start;
				// A smaller start yields 1, so ranges with larger starts sort first: starts 2 and
				// 5 return 1. Equal starts compare by ascending end.
				if (aStart < bStart)
					aStart = 1;
				else if (aStart == bStart)
					aStart = 0;
				else
					aStart = -1;
				
				if (aStart == 0) {
					aStart = aRange.end - bRange.end;
				}
				
				return aStart;
			}
			case 12: {
				Field a = (Field) paramA;
				Field b = (Field) paramB;
				// Compares names only, so two fields with the same name compare equal.
				return a.getName().compareTo(b.getName());
			}
			case 13: {
				MethodEntry a = (MethodEntry) paramA;
				MethodEntry b = (MethodEntry) paramB;
				Method aMethod = a.method;
				Method bMethod = b.method;
				// Same name-then-signature rule as kind 1, applied to the wrapped Method.
				int order = aMethod.getName().compareTo(bMethod.getName());
				if (order == 0)
					return aMethod.toString().compareTo(bMethod.toString());
				
				return order;
			}
			case 14: {
				ConversationHistory a = (ConversationHistory) paramA;
				ConversationHistory b = (ConversationHistory) paramB;
				long bTime = b.time;
				long aTime = a.time;
				// The second argument's time is passed first, the reverse of kind 15's argument
				// order.
				return EventLogger.compareValues(bTime, aTime);
			}
			case 15: {
				Event a = (Event) paramA;
				Event b = (Event) paramB;
				return EventLogger.compareValues(a.priority, b.priority);
			}
			// Any kind outside 0 to 15 lands here and passes priorities in the reverse order of
			// kind 15.
			default: {
				Event a = (Event) paramA;
				Event b = (Event) paramB;
				return EventLogger.compareValues(b.priority, a.priority);
			}
		}
	}
}

/*
 * Two shared, stateless ModeComparator instances for Method objects, using kind 0 and kind 1.
 */
package sorting;

public abstract class Comparators {
	public static final ModeComparator METHOD_COMPARATOR = new ModeComparator(0);
	public static final ModeComparator METHOD_NAME_COMPARATOR = new ModeComparator(1);
}

package sorting;

import java.util.AbstractList;
import java.util.List;

/**
 * A list presenting the contents of the underlying list in reversed order.
 *
 * Changes in the underlying are reflected in this list.
 */
public final class ReversedList extends AbstractList {
	public final List list;
	
	public ReversedList(List list) {
		this.list = list;
	}
	
	/**
	 * Index 0 maps to the last element: with size 4, get(1) reads list.get(2). Writes are
	 * unsupported.
	 */
	public Object get(int index) {
		List list = this.list;
		return list.get(list.size() - index - 1);
	}
	
	public int size() {
		return this.list.size();
	}
}

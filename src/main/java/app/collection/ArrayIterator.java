package app.collection;

/**
 * Iterates over an array of alternating keys and values.
 */
public final class ArrayIterator extends BaseArrayIterator {

  // 0: entries, 1: keys, other: values
  public final int kind;

  public ArrayIterator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object next() {
    // Each call consumes one key and one value, so index always advances by two whatever kind
    // returns.
    switch (kind) {
      case 0: {
        int i = index;
        index = i + 2;
        return new MapEntry(array[i], array[i + 1]);
      }
      case 1: {
        int i = index;
        index = i + 2;
        return array[i];
      }
      default: {
        int i = index;
        index = i + 2;
        return array[i + 1];
      }
    }
  }
}

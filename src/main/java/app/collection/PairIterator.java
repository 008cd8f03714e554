package app.collection;

import aa.PairFactory;
import aa.Pair2;

/**
 * Iterates over an array of alternating keys and values, returning {@link Pair2}s.
 */
public final class PairIterator extends BaseArrayIterator {

  public final PairFactory factory;

  public PairIterator(PairFactory factory) {
    this.factory = factory;
  }

  @Override
  public final Object next() {
    int i = index;
    index = i + 2;
    // Consumes one key and value per call; the factory is passed to each Pair2.
    return new Pair2(factory, array[i], array[i + 1]);
  }

}

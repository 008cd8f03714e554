/*
 * Final set view that only forwards the backing set and iterator array to SetViewBase.
 */
package app.collection;

public final class SetView extends SetViewBase {

  public SetView(BackingSet set, BaseArrayIterator[] forks) {
    super(set, forks);
  }

}

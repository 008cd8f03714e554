/*
 * Final map view that only forwards the backing map and iterator array to MapViewBase.
 */
package app.collection;

public final class MapView extends MapViewBase {

  public MapView(BackingMap map, BaseArrayIterator[] forks) {
    super(map, forks);
  }

}

/*
 * Holds no fields, so every Callbacks instance equals every other, hashes to 0 and prints the same
 * fixed text.
 */
package app.event;

public final class Callbacks {

  @Override
  public final boolean equals(Object object) {
    return this == object || object instanceof Callbacks;
  }

  @Override
  public final int hashCode() {
    return 0;
  }

  @Override
  public final String toString() {
    return "Callbacks(" +
        "onClose=null" +
        ')';
  }
}

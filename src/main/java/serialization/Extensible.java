/*
 * Marker interface extending Tagged, with no members of its own.
 */
package serialization;

public interface Extensible extends Tagged {
}

/*
 * Marker sub-interface of Tagged that declares no members of its own.
 */
package serialization;

public interface TaggedMarker extends Tagged {
}

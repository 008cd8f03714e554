/*
 * Empty marker interface; Extensible and TaggedMarker extend it.
 */
package serialization;

public interface Tagged {
}

/*
 * Implements Marker with no members of its own and no state.
 */
package app.model;

public final class DefaultMarker implements Marker {
}

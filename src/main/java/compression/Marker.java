/*
 * Empty marker interface; it declares no methods, so any class can implement it.
 */
package compression;

public interface Marker {
}

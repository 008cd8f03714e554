/*
 * Joins SerializationStrategy and Deserializer; both declare getDescriptor(), so one
 * implementation serves both.
 */
package serialization;

public interface Codec extends SerializationStrategy, Deserializer {
}

/*
 * Contract for writing a value to an Encoder and exposing its SerialDescriptor.
 */
package serialization;

import descriptors.SerialDescriptor;

import encoding.Encoder;

public interface SerializationStrategy {
	SerialDescriptor getDescriptor();
	void serialize(Encoder encoder, Object value);
}

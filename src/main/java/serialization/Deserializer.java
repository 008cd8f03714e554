/*
 * Contract for reading a value from a Decoder and exposing its SerialDescriptor.
 */
package serialization;

import descriptors.SerialDescriptor;

import encoding.Decoder;

public interface Deserializer {
	SerialDescriptor getDescriptor();
	
	Object deserialize(Decoder decoder);
}

/*
 * Builds four shared FieldCodec instances once, at class load. Each pairs a factory object with a
 * number chosen by RuntimeFlags.enabled.
 */
package serialization;

import codec.FieldCodec;

import platform.RuntimeFlags;

public abstract class Codecs {
	public static final FieldCodec intCodec;
	public static final FieldCodec longCodec;
	public static final FieldCodec packedIntCodec;
	public static final FieldCodec packedLongCodec;
	
	static {
		androidx.navigation.h intFactory = new androidx.navigation.h(21);
		// The flag is read only during static initialization, so changing it later leaves these
		// codecs as they are; the int and long codecs get 9 when it is set and 11 otherwise.
		if (RuntimeFlags.enabled) {
			intCodec = new FieldCodec(intFactory, 9);
		} else {
			intCodec = new FieldCodec(intFactory, 11);
		}
		
		androidx.navigation.h longFactory = new androidx.navigation.h(22);
		if (RuntimeFlags.enabled) {
			longCodec = new FieldCodec(longFactory, 9);
		} else {
			longCodec = new FieldCodec(longFactory, 11);
		}
		
		HttpTimeoutConfig2 packedIntFactory = new HttpTimeoutConfig2(0);
		// The packed pair gets 10 when the flag is set and 12 otherwise.
		if (RuntimeFlags.enabled) {
			packedIntCodec = new FieldCodec(packedIntFactory, 10);
		} else {
			packedIntCodec = new FieldCodec(packedIntFactory, 12);
		}
		
		HttpTimeoutConfig2 packedLongFactory = new HttpTimeoutConfig2(1);
		if (RuntimeFlags.enabled) {
			packedLongCodec = new FieldCodec(packedLongFactory, 10);
		} else {
			packedLongCodec = new FieldCodec(packedLongFactory, 12);
		}
	}
}

/*
 * Wraps a serializer for ext's type into an AdInfoSerializer.
 */
package model

import kotlinx.serialization.KSerializer

class AdInfoSerializerFactory {

    fun <T0> serializer(typeSerial0: KSerializer<T0>): KSerializer<AdInfo<T0>> =
        AdInfoSerializer<T0>(typeSerial0)
}

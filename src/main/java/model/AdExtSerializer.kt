/*
 * Converts AdExt objects to and from any kotlinx.serialization format by hand, using 23 optional
 * elements indexed 0 to 22. The lazy descriptor names the elements, childSerializers gives one
 * serializer per index in the same order, and deserialize and serialize both walk those same
 * indices. Adding or moving an element therefore means changing all four places together. Decoding
 * starts every field at a default and overwrites only what the input supplies. Encoding skips any
 * field that still equals that same default unless the format asks for defaults, so the default
 * literals in both methods must stay identical for a round trip to rebuild the same object.
 */
package model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to the
 * library's internal and experimental API.
 */
@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object AdExtSerializer: GeneratedSerializer<AdExt> {
    /**
     * Built lazily on first use, because the descriptor takes this object as its generated
     * serializer and asks it for childSerializers to describe each element.
     */
    override val descriptor: SerialDescriptor by lazy{
        // The element count of 23 must equal the number of addElement calls below. Each call's
        // position is the index used in deserialize and serialize, so "sid" is 0 and "jluserpoint"
        // is 22.
        PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.AdExt", this, 23).apply {
            // Every element is marked optional, so input may leave any of them out and deserialize
            // falls back to the initial value of the matching local variable.
            addElement("sid", isOptional=true)
            addElement("fihs", isOptional=true)
            addElement("fudays", isOptional=true)
            addElement("ludays", isOptional=true)
            addElement("radays", isOptional=true)
            addElement("damins", isOptional=true)
            addElement("initfreet", isOptional=true)
            addElement("kpenfor", isOptional=true)
            addElement("cpenfor", isOptional=true)
            addElement("feenfor", isOptional=true)
            addElement("baenfor", isOptional=true)
            addElement("kpws", isOptional=true)
            addElement("kpim", isOptional=true)
            addElement("cpnam", isOptional=true)
            addElement("cpmt", isOptional=true)
            addElement("jlwts", isOptional=true)
            addElement("jlmcr", isOptional=true)
            addElement("jlmct", isOptional=true)
            addElement("xxlst", isOptional=true)
            addElement("xxlit", isOptional=true)
            addElement("bnsm", isOptional=true)
            addElement("bnrs", isOptional=true)
            addElement("jluserpoint", isOptional=true)
        }
    }

    /**
     * Returns the serializers in descriptor index order: 7 string serializers for indices 0 to 6,
     * four entries of AdExt.typeSerializers for 7 to 10, and 12 nullable ComplexStrategySerializer
     * entries for 11 to 22, which makes 23 in all.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 7 to 10 of this array are read here, and the same indices are used in both
        // deserialize and serialize.
        val s2 = AdExt.typeSerializers
        val s1 = String.serializer()
        // The order of this array must match the addElement order, since the descriptor takes
        // element i's serializer from position i.
        return arrayOf(s1, s1, s1, s1, s1, s1, s1,
            s2[7].value, s2[8].value, s2[9].value, s2[10].value,
            ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable,
            ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable,
            ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable, ComplexStrategySerializer.nullable)
    }

    /**
     * Reads one structure and builds an AdExt from it. Elements absent from the input keep the
     * defaults set below, and an index outside 0 to 22 raises UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): AdExt {
        val descriptor = descriptor
        // Every element read below goes through this composite decoder, which must be closed with
        // endStructure once reading is done.
        val decoder2 = decoder.beginStructure(descriptor)

        val serializers = AdExt.typeSerializers

        // These string defaults are the same literals that serialize compares against. For
        // example, lastUseDays starts at "7", and serialize omits lastUseDays when it equals "7",
        // so an omitted value decodes back to "7".
        var sessionId = "0"
        var firstInterstitialHours = "0"
        var firstUseDays = "3"
        var lastUseDays = "7"
        var recentActiveDays = "3"
        var dailyAdMinutes = "3"
        var initialFreeTime = "3"
        // An empty list is the default for the four list elements, matching serialize's comparison
        // with listOf<AdpParams>().
        var keepPenalties = listOf<AdpParams>()
        var clickPenalties = listOf<AdpParams>()
        var fetchPenalties = listOf<AdpParams>()
        var bannerPenalties = listOf<AdpParams>()
        // The twelve ComplexStrategy elements default to null, so a missing element yields null
        // and serialize skips null values.
        var keepWarnings:ComplexStrategy? = null
        var keepImages:ComplexStrategy? = null
        var clipNames:ComplexStrategy? = null
        var clipMenus:ComplexStrategy? = null
        var jlWeights:ComplexStrategy? = null
        var jlMinCredits:ComplexStrategy? = null
        var jlMaxCredits:ComplexStrategy? = null
        var xxStatList:ComplexStrategy? = null
        var xxLimit:ComplexStrategy? = null
        var bannerSlot:ComplexStrategy? = null
        var bannerRows:ComplexStrategy? = null
        var jlPoint:ComplexStrategy? = null

        // In the sequential branch every index from 0 to 22 is read unconditionally, so none of
        // the defaults above survive.
        if (decoder2.decodeSequentially()) {
            // The format supplies every element in declaration order
            sessionId = decoder2.decodeStringElement(descriptor, 0)
            firstInterstitialHours = decoder2.decodeStringElement(descriptor, 1)
            firstUseDays = decoder2.decodeStringElement(descriptor, 2)
            lastUseDays = decoder2.decodeStringElement(descriptor, 3)
            recentActiveDays = decoder2.decodeStringElement(descriptor, 4)
            dailyAdMinutes = decoder2.decodeStringElement(descriptor, 5)
            initialFreeTime = decoder2.decodeStringElement(descriptor, 6)
            // The cast relies on AdExt.typeSerializers entry 7 yielding a deserializer for
            // List<AdpParams>. The same holds for entries 8, 9 and 10 on the following lines.
            keepPenalties = decoder2.decodeSerializableElement(descriptor, 7, serializers[7].value as DeserializationStrategy<List<AdpParams>>)
            clickPenalties = decoder2.decodeSerializableElement(descriptor, 8, serializers[8].value as DeserializationStrategy<List<AdpParams>>)
            fetchPenalties = decoder2.decodeSerializableElement(descriptor, 9, serializers[9].value as DeserializationStrategy<List<AdpParams>>)
            bannerPenalties = decoder2.decodeSerializableElement(descriptor, 10, serializers[10].value as DeserializationStrategy<List<AdpParams>>)
            // decodeNullableSerializableElement lets the input carry an explicit null for this
            // element as well as a ComplexStrategy.
            keepWarnings = decoder2.decodeNullableSerializableElement(descriptor, 11, ComplexStrategySerializer)
            keepImages = decoder2.decodeNullableSerializableElement(descriptor, 12, ComplexStrategySerializer)
            clipNames = decoder2.decodeNullableSerializableElement(descriptor, 13, ComplexStrategySerializer)
            clipMenus = decoder2.decodeNullableSerializableElement(descriptor, 14, ComplexStrategySerializer)
            jlWeights = decoder2.decodeNullableSerializableElement(descriptor, 15, ComplexStrategySerializer)
            jlMinCredits = decoder2.decodeNullableSerializableElement(descriptor, 16, ComplexStrategySerializer)
            jlMaxCredits = decoder2.decodeNullableSerializableElement(descriptor, 17, ComplexStrategySerializer)
            xxStatList = decoder2.decodeNullableSerializableElement(descriptor, 18, ComplexStrategySerializer)
            xxLimit = decoder2.decodeNullableSerializableElement(descriptor, 19, ComplexStrategySerializer)
            bannerSlot = decoder2.decodeNullableSerializableElement(descriptor, 20, ComplexStrategySerializer)
            bannerRows = decoder2.decodeNullableSerializableElement(descriptor, 21, ComplexStrategySerializer)
            jlPoint = decoder2.decodeNullableSerializableElement(descriptor, 22, ComplexStrategySerializer)
        } else {
            // Reads elements in whatever order the format reports them, until DECODE_DONE.
            // Elements that never appear keep their defaults.
            mainLoop@while(true) {
                // elmId is the descriptor index of the next element, so the cases below must
                // follow the addElement order.
                when(val elmId = decoder2.decodeElementIndex(descriptor)) {
                    // The labelled break leaves the while loop, not just the when.
                    CompositeDecoder.DECODE_DONE->break@mainLoop
                    0 -> sessionId = decoder2.decodeStringElement(descriptor, elmId)
                    1 -> firstInterstitialHours = decoder2.decodeStringElement(descriptor, elmId)
                    2 -> firstUseDays = decoder2.decodeStringElement(descriptor, elmId)
                    3 -> lastUseDays = decoder2.decodeStringElement(descriptor, elmId)
                    4 -> recentActiveDays = decoder2.decodeStringElement(descriptor, elmId)
                    5 -> dailyAdMinutes = decoder2.decodeStringElement(descriptor, elmId)
                    6 -> initialFreeTime = decoder2.decodeStringElement(descriptor, elmId)
                    // Passes the value decoded so far as the previous value. If the same index
                    // appears again, the deserializer receives the earlier result instead of
                    // starting from nothing.
                    7 -> keepPenalties = decoder2.decodeSerializableElement(descriptor, elmId, serializers[elmId].value as DeserializationStrategy<List<AdpParams>>, keepPenalties)
                    8 -> clickPenalties = decoder2.decodeSerializableElement(descriptor, elmId, serializers[elmId].value as DeserializationStrategy<List<AdpParams>>, clickPenalties)
                    9 -> fetchPenalties = decoder2.decodeSerializableElement(descriptor, elmId, serializers[elmId].value as DeserializationStrategy<List<AdpParams>>, fetchPenalties)
                    10 -> bannerPenalties = decoder2.decodeSerializableElement(descriptor, elmId, serializers[elmId].value as DeserializationStrategy<List<AdpParams>>, bannerPenalties)
                    // The nullable ComplexStrategy elements also receive their current value,
                    // which is null unless the index was already seen.
                    11 -> keepWarnings = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, keepWarnings)
                    12 -> keepImages = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, keepImages)
                    13 -> clipNames = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, clipNames)
                    14 -> clipMenus = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, clipMenus)
                    15 -> jlWeights = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, jlWeights)
                    16 -> jlMinCredits = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, jlMinCredits)
                    17 -> jlMaxCredits = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, jlMaxCredits)
                    18 -> xxStatList = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, xxStatList)
                    19 -> xxLimit = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, xxLimit)
                    20 -> bannerSlot = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, bannerSlot)
                    21 -> bannerRows = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, bannerRows)
                    22 -> jlPoint = decoder2.decodeNullableSerializableElement(descriptor, elmId, ComplexStrategySerializer, jlPoint)
                    else -> throw UnknownFieldException(elmId)
                }
            }
        }

        // Closes the structure opened by beginStructure. It must come after all element reads,
        // whichever branch ran.
        decoder2.endStructure(descriptor)

        // The arguments are passed by position in element-index order 0 to 22, so reordering the
        // fields of AdExt means reordering this list too.
        return AdExt(sessionId, firstInterstitialHours, firstUseDays, lastUseDays, recentActiveDays, dailyAdMinutes, initialFreeTime,
            keepPenalties, clickPenalties, fetchPenalties, bannerPenalties, keepWarnings, keepImages, clipNames, clipMenus, jlWeights,
            jlMinCredits, jlMaxCredits, xxStatList, xxLimit, bannerSlot, bannerRows, jlPoint)
    }

    /**
     * Writes one structure for value. Each element is written only when the format asks for
     * defaults or when the field differs from the default that deserialize assumes.
     */
    override fun serialize(encoder: Encoder, value: AdExt) {
        // Reads the lazy descriptor once into a local, so that the instance passed to
        // beginStructure is the one every element call uses.
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)

        // For example, with a sessionId of "0" and a format that does not encode defaults, element
        // 0 is skipped and decoding restores "0". Any other sessionId is always written.
        if(encoder2.shouldEncodeElementDefault(descriptor, 0) || value.sessionId != "0")
            encoder2.encodeStringElement(descriptor, 0, value.sessionId)
        if(encoder2.shouldEncodeElementDefault(descriptor, 1) || value.firstInterstitialHours != "0")
            encoder2.encodeStringElement(descriptor, 1, value.firstInterstitialHours)
        if(encoder2.shouldEncodeElementDefault(descriptor, 2) || value.firstUseDays != "3")
            encoder2.encodeStringElement(descriptor, 2, value.firstUseDays)
        if(encoder2.shouldEncodeElementDefault(descriptor, 3) || value.lastUseDays != "7")
            encoder2.encodeStringElement(descriptor, 3, value.lastUseDays)
        if(encoder2.shouldEncodeElementDefault(descriptor, 4) || value.recentActiveDays != "3")
            encoder2.encodeStringElement(descriptor, 4, value.recentActiveDays)
        if(encoder2.shouldEncodeElementDefault(descriptor, 5) || value.dailyAdMinutes != "3")
            encoder2.encodeStringElement(descriptor, 5, value.dailyAdMinutes)
        if(encoder2.shouldEncodeElementDefault(descriptor, 6) || value.initialFreeTime != "3")
            encoder2.encodeStringElement(descriptor, 6, value.initialFreeTime)
        // List equality compares contents, so any empty list counts as the default and is left
        // out.
        if(encoder2.shouldEncodeElementDefault(descriptor, 7) || value.keepPenalties != listOf<AdpParams>())
            // The cast relies on AdExt.typeSerializers entry 7 being a serializer for
            // List<AdpParams>, the same entry deserialize uses for this index.
            encoder2.encodeSerializableElement(descriptor, 7, AdExt.typeSerializers[7].value as SerializationStrategy<List<AdpParams>>, value.keepPenalties)
        if(encoder2.shouldEncodeElementDefault(descriptor, 8) || value.clickPenalties != listOf<AdpParams>())
            encoder2.encodeSerializableElement(descriptor, 8, AdExt.typeSerializers[8].value as SerializationStrategy<List<AdpParams>>, value.clickPenalties)
        if(encoder2.shouldEncodeElementDefault(descriptor, 9) || value.fetchPenalties != listOf<AdpParams>())
            encoder2.encodeSerializableElement(descriptor, 9, AdExt.typeSerializers[9].value as SerializationStrategy<List<AdpParams>>, value.fetchPenalties)
        if(encoder2.shouldEncodeElementDefault(descriptor, 10) || value.bannerPenalties != listOf<AdpParams>())
            encoder2.encodeSerializableElement(descriptor, 10, AdExt.typeSerializers[10].value as SerializationStrategy<List<AdpParams>>, value.bannerPenalties)
        // A null ComplexStrategy is written only when defaults are requested, and then it is
        // written as an explicit null.
        if(encoder2.shouldEncodeElementDefault(descriptor, 11) || value.keepWarnings != null)
            encoder2.encodeNullableSerializableElement(descriptor, 11, ComplexStrategySerializer, value.keepWarnings)
        if(encoder2.shouldEncodeElementDefault(descriptor, 12) || value.keepImages != null)
            encoder2.encodeNullableSerializableElement(descriptor, 12, ComplexStrategySerializer, value.keepImages)
        if(encoder2.shouldEncodeElementDefault(descriptor, 13) || value.clipNames != null)
            encoder2.encodeNullableSerializableElement(descriptor, 13, ComplexStrategySerializer, value.clipNames)
        if(encoder2.shouldEncodeElementDefault(descriptor, 14) || value.clipMenus != null)
            encoder2.encodeNullableSerializableElement(descriptor, 14, ComplexStrategySerializer, value.clipMenus)
        if(encoder2.shouldEncodeElementDefault(descriptor, 15) || value.jlWeights != null)
            encoder2.encodeNullableSerializableElement(descriptor, 15, ComplexStrategySerializer, value.jlWeights)
        if(encoder2.shouldEncodeElementDefault(descriptor, 16) || value.jlMinCredits != null)
            encoder2.encodeNullableSerializableElement(descriptor, 16, ComplexStrategySerializer, value.jlMinCredits)
        if(encoder2.shouldEncodeElementDefault(descriptor, 17) || value.jlMaxCredits != null)
            encoder2.encodeNullableSerializableElement(descriptor, 17, ComplexStrategySerializer, value.jlMaxCredits)
        if(encoder2.shouldEncodeElementDefault(descriptor, 18) || value.xxStatList != null)
            encoder2.encodeNullableSerializableElement(descriptor, 18, ComplexStrategySerializer, value.xxStatList)
        if(encoder2.shouldEncodeElementDefault(descriptor, 19) || value.xxLimit != null)
            encoder2.encodeNullableSerializableElement(descriptor, 19, ComplexStrategySerializer, value.xxLimit)
        if(encoder2.shouldEncodeElementDefault(descriptor, 20) || value.bannerSlot != null)
            encoder2.encodeNullableSerializableElement(descriptor, 20, ComplexStrategySerializer, value.bannerSlot)
        if(encoder2.shouldEncodeElementDefault(descriptor, 21) || value.bannerRows != null)
            encoder2.encodeNullableSerializableElement(descriptor, 21, ComplexStrategySerializer, value.bannerRows)
        if(encoder2.shouldEncodeElementDefault(descriptor, 22) || value.jlPoint != null)
            encoder2.encodeNullableSerializableElement(descriptor, 22, ComplexStrategySerializer, value.jlPoint)

        // Ends the structure after all 23 conditional writes.
        encoder2.endStructure(descriptor)
    }
}

package app.ads2;

/**
 * Supplies the SpecimenObservationNavKeySerializer singleton from serializer(), returning the same
 * object on every call.
 */
public final class SerializerProvider3 {
    public final cb.c serializer() {
        return SpecimenObservationNavKeySerializer.INSTANCE;
    }
}

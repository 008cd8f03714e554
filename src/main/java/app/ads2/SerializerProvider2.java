package app.ads2;

/**
 * Supplies the SpecimenConversationNavKeySerializer singleton from serializer(), returning the
 * same object on every call.
 */
public final class SerializerProvider2 {
    public final cb.c serializer() {
        return SpecimenConversationNavKeySerializer.INSTANCE;
    }
}

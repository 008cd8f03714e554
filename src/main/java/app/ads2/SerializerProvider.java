package app.ads2;

/**
 * Supplies the PrivacyClauseNavKeySerializer singleton from serializer(), returning the same
 * object on every call.
 */
public final class SerializerProvider {
    public final cb.c serializer() {
        return PrivacyClauseNavKeySerializer.INSTANCE;
    }
}

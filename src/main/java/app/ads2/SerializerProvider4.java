package app.ads2;

/**
 * Supplies the SplashAdNavKeySerializer singleton from serializer(), returning the same object on
 * every call.
 */
public final class SerializerProvider4 {
    public final cb.c serializer() {
        return SplashAdNavKeySerializer.INSTANCE;
    }
}

/*
 * Maps a navigation key to the content key of its entry, with one shared instance for each screen
 * kind. Instances differ only in the kind passed to the constructor. Kinds 1 through 8 all return
 * the library's default content key for the given object, while kind 0 rejects the object. The
 * constants are created once in the static initialiser.
 */
package app.ads2;

import androidx.navigation3.runtime.NavEntryKt;

import kotlin.jvm.functions.Function1;

public final class ContentKeyMapper implements Function1 {
    public static final ContentKeyMapper DETAIL;
    public static final ContentKeyMapper HISTORY;
    public static final ContentKeyMapper MAIN;
    public static final ContentKeyMapper PRIVACY;
    public static final ContentKeyMapper PROFILE;
    public static final ContentKeyMapper SEARCH;
    public static final ContentKeyMapper SETTINGS;
    public static final ContentKeyMapper SPLASH;
    public static final ContentKeyMapper UNKNOWN;
    public final int kind;

    static {
        // UNKNOWN uses kind 0, so invoking it always throws instead of returning a key.
        UNKNOWN = new ContentKeyMapper(0);
        MAIN = new ContentKeyMapper(1);
        SETTINGS = new ContentKeyMapper(2);
        HISTORY = new ContentKeyMapper(3);
        DETAIL = new ContentKeyMapper(4);
        SEARCH = new ContentKeyMapper(5);
        PROFILE = new ContentKeyMapper(6);
        PRIVACY = new ContentKeyMapper(7);
        SPLASH = new ContentKeyMapper(8);
    }

    public ContentKeyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 fails fast, and the object's string form goes into the message. For
                // example, a key printing as X yields "Unknown screen X".
                throw new IllegalStateException("Unknown screen " + obj);
            case 1:
                return NavEntryKt.defaultContentKey(obj);
            case 2:
                return NavEntryKt.defaultContentKey(obj);
            case 3:
                return NavEntryKt.defaultContentKey(obj);
            case 4:
                return NavEntryKt.defaultContentKey(obj);
            case 5:
                return NavEntryKt.defaultContentKey(obj);
            case 6:
                return NavEntryKt.defaultContentKey(obj);
            case 7:
                return NavEntryKt.defaultContentKey(obj);
            // The default branch covers kind 8 (SPLASH) and any value a caller passes outside 0 to
            // 7, including negatives, so such instances also return the default content key.
            default:
                return NavEntryKt.defaultContentKey(obj);
        }
    }
}

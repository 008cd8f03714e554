/*
 * Holds one shared NativeModelStore, created when the class loads.
 */
package adcache;

public abstract class NativeModelCacheHolder {
    public static final NativeModelStore instance = new NativeModelStore();
}

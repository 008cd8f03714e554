/*
 * Single-method source of a value for SafeRunner.invokeSafely; get declares no checked exceptions.
 */
package app.util.safe;

public interface ThrowingSupplier {
    public Object get();
}

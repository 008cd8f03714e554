/*
 * Re-declares Object's toString as its sole member, so every class already satisfies it.
 */
package app.animation2;

public interface Describable {
    @Override
    String toString();
}

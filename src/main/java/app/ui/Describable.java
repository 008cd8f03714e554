/*
 * Makes implementers declare toString as part of the type.
 */
package app.ui;

public interface Describable {
    @Override
    String toString();
}

/*
 * Loads a class by asking each collected loader in turn, falling back to the parent loader.
 */
package androidx.compose.ui.test.junit4;

import java.util.Set;

import w8.s;

final class CompositeClassLoader extends ClassLoader {
    private final Set<ClassLoader> loaders;

    public CompositeClassLoader(final ClassLoader classLoader, final Iterable<? extends ClassLoader> iterable) {
        super(classLoader);
        this.loaders = s.X0(iterable);
    }

    @Override
    public Class<?> loadClass(final String s) throws ClassNotFoundException {
        for (final ClassLoader classLoader : this.loaders) {
            try {
                // The first loader that succeeds wins; exceptions other than
                // ClassNotFoundException escape at once, without trying the rest.
                return classLoader.loadClass(s);
            }
            catch (ClassNotFoundException ex) {
                // Try the next loader.
                continue;
            }
        }
        // Reached when the set is empty or every loader failed.
        return super.loadClass(s);
    }
}

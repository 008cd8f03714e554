// Stand-in: androidx.startup.Initializer (startup-runtime, Android only): a component created at start with a Context.
package androidx.startup

import android.content.Context

interface Initializer<T : Any> {
    fun create(context: Context): T

    fun dependencies(): List<Class<out Initializer<*>>>
}

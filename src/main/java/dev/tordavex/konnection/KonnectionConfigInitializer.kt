/*
 * Startup initializer that returns b.c if it is set; otherwise it constructs b once under a lock
 * on b.b and stores it.
 */
package dev.tordavex.konnection

import android.content.Context
import androidx.startup.Initializer
import x7.b

internal class KonnectionConfigInitializer : Initializer<b> {

    override fun create(context: Context): b {
        return b.c ?: synchronized(b.b) {
            b.c ?: b(context).also { b.c = it }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

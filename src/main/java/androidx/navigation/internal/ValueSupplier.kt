/*
 * Supplies a value from name on each call: mode 0 delegates to NavDestinationImpl.b, and any other
 * mode returns a new mutableStateOf(name).
 */
package androidx.navigation.internal

import androidx.compose.runtime.mutableStateOf

class ValueSupplier(
    val name: String,
    val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> NavDestinationImpl.b(name)
            1 -> mutableStateOf(name)
            else -> mutableStateOf(name)
        }
    }
}

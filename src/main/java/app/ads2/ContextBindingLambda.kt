/*
 * Koin definition body that returns the captured context, cast to Application in mode 1 and left
 * as it is in any other mode.
 */
package app.ads2

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextBindingLambda(
    val context: Context,
    val mode: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        when (mode) {
            1 -> context as Application
            else -> context
        }
}

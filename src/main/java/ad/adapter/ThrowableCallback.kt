/*
 * Packages an init callback with an error, so invoking it later passes that error and false.
 */
package ad.adapter

import app.ads.AllianceInitCallback

internal class ThrowableCallback(val callback: AllianceInitCallback, val error: Throwable?) : () -> Unit {

    override operator fun invoke() {
        callback(error, false)
    }
}

package ad.adapter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Permission checks the adapters make before handing device data to a network's SDK. */
internal object EventLogger {
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun hasLocationPermission(context: Context): Boolean =
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
}

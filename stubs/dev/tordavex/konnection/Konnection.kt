// Stand-in: the Konnection network-state library (its Android build is not served): the current connection's kind
// from Android's ConnectivityManager.
package dev.tordavex.konnection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import v7.AppGlobals

enum class NetworkConnection { WIFI, MOBILE, ETHERNET }

class Konnection private constructor() {
    /** The active connection's kind, or null when there is none. */
    fun getCurrentNetworkConnection(): NetworkConnection? {
        val manager = AppGlobals.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = manager.getNetworkCapabilities(manager.activeNetwork ?: return null) ?: return null
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkConnection.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkConnection.MOBILE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkConnection.ETHERNET
            else -> null
        }
    }

    companion object {
        val instance = Konnection()
    }
}

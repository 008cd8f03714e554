package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import v7.AppGlobals

/** Facts about this device and install that reports and requests carry. */
object DeviceInfo {
    private val context: Context get() = AppGlobals.application

    /** The installed app's version name (the manifest's). */
    fun versionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    fun getNetworkOperator(): String = telephony()?.networkOperator.orEmpty()

    fun getSimOperator(): String = telephony()?.simOperator.orEmpty()

    private fun telephony() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
}

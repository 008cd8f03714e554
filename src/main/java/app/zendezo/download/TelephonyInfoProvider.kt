/*
 * Builds a SimInfo from the telephony service, or returns null when there is no context, privacy
 * consent has not been given, or READ_PHONE_STATE is denied. Device and subscriber IDs are read
 * only below API 29. The SIM operator string is split after its first three characters. Each read
 * is wrapped so a failure leaves the empty-string default in place.
 */
package app.zendezo.download

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.ads.SdkConfig2
import ad.adapter.EventLogger
import app.sim.SimInfo

object TelephonyInfoProvider : () -> SimInfo? {
  override fun invoke(): SimInfo? {
    val context = SdkBootstrap.getContext()
    if (context == null || !SdkConfig2.agreePrivacyStrategy
      || !EventLogger.hasPermission(
        context,
        Manifest.permission.READ_PHONE_STATE
      )
    ) {
      return null
    }
    val phoneStatePermitted =
      EventLogger.hasPermission(
        context,
        Manifest.permission.READ_PHONE_STATE
      )
    val telephonyManager =
      if (phoneStatePermitted) {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
      } else {
        null
      }
    // These start as empty strings. If getSubscriberId throws after getDeviceId succeeds, the
    // device ID is kept and the subscriber ID stays empty.
    var deviceId: String? = ""
    var subscriberId: String? = ""
    var operatorPrefix = ""
    var operatorSuffix = ""
    if (telephonyManager != null) {
      // the operator is only read when the permission check itself did not fail
      var readSimOperator = false
      try {
        val readSubscriberId = Build.VERSION.SDK_INT < 29 &&
          EventLogger.hasPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
          )
        readSimOperator = true
        if (readSubscriberId) {
          try {
            deviceId = telephonyManager.getDeviceId()
            subscriberId = telephonyManager.getSubscriberId()
          } catch (_: Throwable) {
          }
        }
      } catch (_: Throwable) {
      }
      if (readSimOperator) {
        try {
          val simOperator = telephonyManager.getSimOperator()
          // The string must have at least four characters to split, e.g. "31026" gives "310" and
          // "26". Shorter or empty values leave both parts empty.
          if (!TextUtils.isEmpty(simOperator) && simOperator.length >= 4) {
            operatorPrefix = simOperator.substring(0, 3)
            operatorSuffix = simOperator.substring(3)
          }
        } catch (_: Throwable) {
        }
      }
    }
    return SimInfo(deviceId, subscriberId, operatorPrefix, operatorSuffix)
  }
}

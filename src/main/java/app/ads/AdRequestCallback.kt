/*
 * Completes one ad fetch. It reads the Result and reports the classified code and message, the
 * joined ad ids and the elapsed time as report type 1003. On success it stamps the response's
 * request time, then passes the same Result on to the batch handler.
 */
package app.ads

import android.text.TextUtils
import app.zendezo.download.ReportUtils
import com.pellaren.sdk.zendezo.ad.AdResponse

internal class AdRequestCallback(
  val iterator: Long,
  val impl: AdRequest,
  val batch: AdResponseHandler,
  val sdkFetchTime: Long,
) : (Any?) -> Unit {


  override fun invoke(value: Any?) {
    val result = (value as Result<*>)
    // iterator is used as a start time in milliseconds here, not as a counter.
    val usedTime = System.currentTimeMillis() - this.iterator
    val response = result.getOrNull() as AdResponse?

    val adIds = if (response != null) TextUtils.join("_", response.getAdIds()) else null

    val adError = result.exceptionOrNull()
    val (code, msg) = ReportUtils.classifyError(adError)

    ReportUtils.sendReport(
      code = code.toString(),
      msg = msg,
      requestId = impl.requestId,
      reportType = 1003,
      adp = impl.adp,
      zendeZoId = null,
      adIds = adIds,
      timeUseMillis = usedTime.toString(),
    )

    // Measured from sdkFetchTime, a separate start point from the one used in the report above.
    if (result.isSuccess) {
      (result.getOrNull() as AdResponse).timeUseRequestMillis =
        (System.currentTimeMillis() - sdkFetchTime).toInt()
    }

    batch.invoke(result)
  }
}

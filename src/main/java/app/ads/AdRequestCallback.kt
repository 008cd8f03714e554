package app.ads

import android.text.TextUtils
import com.pellaren.sdk.zendezo.ad.AdResponse

internal class AdRequestCallback(
  val iterator: Long,
  val impl: AdRequest,
  val batch: AdResponseHandler,
  val sdkFetchTime: Long,
) : (Any?) -> Unit {


  override fun invoke(value: Any?) {
    val result = (value as Result<*>)
    val usedTime = System.currentTimeMillis() - this.iterator
    val response = result.getOrNull() as AdResponse?

    val adIds = if (response != null) TextUtils.join("_", response.getAdIds()) else null

    val adError = result.exceptionOrNull()
    // adnet: val (code, msg) = ReportUtils.classifyError(adError)

    // adnet: ReportUtils.sendReport(
    // adnet:   code = code.toString(),
    // adnet:   msg = msg,
    // adnet:   requestId = impl.requestId,
    // adnet:   reportType = 1003,
    // adnet:   adp = impl.adp,
    // adnet:   zendeZoId = null,
    // adnet:   adIds = adIds,
    // adnet:   timeUseMillis = usedTime.toString(),
    // adnet: )

    if (result.isSuccess) {
      (result.getOrNull() as AdResponse).timeUseRequestMillis =
        (System.currentTimeMillis() - sdkFetchTime).toInt()
    }

    batch.invoke(result)
  }
}

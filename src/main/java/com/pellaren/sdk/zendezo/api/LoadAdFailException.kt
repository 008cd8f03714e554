package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep
import app.ads.AdErrorCode
import app.ads.BaseAdInfo

@Keep
class LoadAdFailException private constructor(
    errorCode: Int,
    msg: String,
    appErrorMsg: String,
) : AdFailException(errorCode, msg, appErrorMsg, null) {

    constructor(
        adInfo: BaseAdInfo,
        code: AdErrorCode,
        innerError: String,
    ) : this(
        code.code,
        "load $adInfo fail, code: $code, message: $innerError",
        code.message,
    )

    constructor(
        adInfo: BaseAdInfo,
        code: Int,
        msg: String,
    ) : this(code, "load $adInfo fail, code: $code, message: $msg", msg)

}

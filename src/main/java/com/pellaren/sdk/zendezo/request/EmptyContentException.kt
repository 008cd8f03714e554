package com.pellaren.sdk.zendezo.request

import androidx.annotation.Keep
import java.io.IOException

@Keep
class EmptyContentException(
    request: Any,
) : IOException("$request content is empty")

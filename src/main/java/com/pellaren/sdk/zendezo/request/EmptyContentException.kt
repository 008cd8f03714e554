package com.pellaren.sdk.zendezo.request

import androidx.annotation.Keep
import java.io.IOException
import net.jalvovia.HttpRequest

@Keep
class EmptyContentException(
    request: HttpRequest,
) : IOException("$request content is empty")

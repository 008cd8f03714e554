package com.pellaren.sdk.zendezo.request

import java.io.IOException

/** The SDK's server answered with a code other than success. */
class InvalidCodeException(val code: Int, val msg: String) : IOException("invalid code: $code, msg: $msg")

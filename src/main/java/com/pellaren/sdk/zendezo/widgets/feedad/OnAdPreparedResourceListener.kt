package com.pellaren.sdk.zendezo.widgets.feedad

/** A show listener that also wants to know when a full-screen ad's material is ready. */
interface OnAdPreparedResourceListener {
    fun onAdPreparedResource()
}

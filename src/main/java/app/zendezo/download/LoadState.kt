package app.zendezo.download

/** The state of one load (the SDK's init, a batch load, one ad, one platform's init). */
enum class LoadState {
    UnStart,
    Loading,
    LoadSuccess,
    LoadFail;

    companion object {
        @JvmStatic
        fun fromSuccess(success: Boolean): LoadState = if (success) LoadSuccess else LoadFail
    }
}

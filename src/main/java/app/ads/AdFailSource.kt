package app.ads

/** Why a batch load failed, before any ad was tried or after all failed. */
enum class AdFailSource {
    MissingExpectAdType,
    NoAdResponse,
    AdListEmpty,
    RequestAdsFail,
}

typealias AdLoadError = AdFailSource

package app.ads

/** Where an ad of the server's getAds answer comes from: its "type" field. */
enum class AdSourceType(val typeName: String) {
    SELF_DSP("selfDsp"),
    ALLIANCE("alliance"),
}

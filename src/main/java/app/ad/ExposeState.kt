package app.ad

/** How far the show of an ad has got. */
enum class ExposeState {
    UnExpose,
    Exposing,
    Exposed,
    ExposeFail,
}

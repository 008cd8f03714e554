package app.zendezo.js

import android.graphics.Point

/** Where a tap on an ad went down and up, and how long it took: filled into the monitor URLs. */
class ClickPoints(var down: Point? = null, var up: Point? = null, var interval: Long = 0)

/** One click on an ad as its view reports it: the points and the click id sent with the click's monitor event. */
class JsAction {
    var clickPoints: ClickPoints? = null
    var clickId: String? = null
}

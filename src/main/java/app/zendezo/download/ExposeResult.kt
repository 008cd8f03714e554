package app.zendezo.download

import android.graphics.Rect

/** How one show of an ad went: whether it was seen, where, and how long after show() it became visible. */
class ExposeResult(val visible: Boolean, val rect: Rect?, val showToViewTime: Long)

// Stand-in: androidx.core graphics extensions (androidx.core is served only as an AAR): destructuring of points.
package androidx.core.graphics

import android.graphics.Point
import android.graphics.PointF

operator fun Point.component1(): Int = x

operator fun Point.component2(): Int = y

operator fun PointF.component1(): Float = x

operator fun PointF.component2(): Float = y

// Stand-in: androidx.core ContextCompat (androidx.core is served only as an AAR): the drawable look-up the SDK calls.
package androidx.core.content

import android.content.Context
import android.graphics.drawable.Drawable

object ContextCompat {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}

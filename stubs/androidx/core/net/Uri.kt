// Stand-in: androidx.core.net's Uri extensions (androidx.core is served only as an AAR).
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)

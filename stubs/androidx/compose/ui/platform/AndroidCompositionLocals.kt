// Stand-in: androidx.compose.ui.platform.LocalContext (Compose UI on Android only): the Context of the composition,
// provided by setContent's host.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

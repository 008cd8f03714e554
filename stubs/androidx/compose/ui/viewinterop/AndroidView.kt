// Stand-in: androidx.compose.ui.viewinterop.AndroidView (Compose UI on Android only): a real android.view.View made by
// the factory, held in the activity's content view, laid out where and as large as its composable.
package androidx.compose.ui.viewinterop

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import kotlin.math.roundToInt

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    val context = LocalContext.current
    val view = remember { factory(context) }
    DisposableEffect(view) {
        val parent = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        parent?.addView(view, FrameLayout.LayoutParams(0, 0))
        onDispose { (view.parent as? ViewGroup)?.removeView(view) }
    }
    SideEffect { update(view) }
    Box(modifier.onGloballyPositioned { coordinates ->
        // the activity's content view lays the view out where its composable lies
        val bounds = coordinates.boundsInRoot()
        val params = FrameLayout.LayoutParams(bounds.width.roundToInt(), bounds.height.roundToInt()).apply {
            leftMargin = bounds.left.roundToInt()
            topMargin = bounds.top.roundToInt()
        }
        val old = view.layoutParams as? FrameLayout.LayoutParams
        if (old == null || old.width != params.width || old.height != params.height ||
            old.leftMargin != params.leftMargin || old.topMargin != params.topMargin
        ) view.layoutParams = params
    })
}

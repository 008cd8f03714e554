package app.cytelor.ui

import android.app.Activity
import android.util.Log
import android.view.WindowInsets
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/** A click without ripple, for the texts and images that act as buttons. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/** Hides the system bars while the calling page shows (the splash ad), and brings them back after. */
@Composable
fun FullScreenEffect() {
    val window = (LocalContext.current as? Activity)?.window ?: return
    DisposableEffect(window) {
        val controller = window.insetsController
        controller?.hide(WindowInsets.Type.systemBars())
        onDispose { controller?.show(WindowInsets.Type.systemBars()) }
    }
}

inline fun logV(tag: String, message: () -> String) { Log.v(tag, message()) }

inline fun logI(tag: String, message: () -> String) { Log.i(tag, message()) }

inline fun logW(tag: String, message: () -> String) { Log.w(tag, message()) }

inline fun logD(tag: String, message: () -> String) { Log.d(tag, message()) }

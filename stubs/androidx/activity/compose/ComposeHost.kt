// Stand-in: androidx.activity.compose.setContent (activity-compose, not served): hosts the composition in Compose's
// headless ImageComposeScene sized from the display, drawing frames from the main Looper on the program's clock.
// The resource environment below is Compose resources' own internal setting, reached past its visibility.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalResourceApi::class)

package androidx.activity.compose

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.savedstate.compose.LocalSavedStateRegistryOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.ThemeQualifier
import org.jetbrains.compose.resources.getResourceEnvironment
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Compose resources read outside composition (getString) take the locale, night mode and density from Android here,
 * as on a device (their desktop default asks AWT for the screen, which a headless host has not).
 */
internal fun useAndroidResourceEnvironment() {
    getResourceEnvironment = ::androidResourceEnvironment
}

private fun androidResourceEnvironment(): ResourceEnvironment {
    val configuration = Resources.getSystem().configuration
    val locale = Locale.getDefault()
    return ResourceEnvironment(
        LanguageQualifier(locale.language),
        RegionQualifier(locale.country),
        ThemeQualifier.selectByValue(configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES),
        DensityQualifier.selectByValue(Resources.getSystem().displayMetrics.densityDpi),
    )
}

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    composeHost?.close()
    composeHost = ComposeHost(this, content)
}

/** The activity's composition: its current frame, taps at a point, text into the focused field, back. */
@OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
class ComposeHost internal constructor(private val activity: ComponentActivity, content: @Composable () -> Unit) :
    AutoCloseable {
    private val metrics = activity.resources.displayMetrics
    val width = metrics.widthPixels
    val height = metrics.heightPixels
    private val handler = Handler(Looper.getMainLooper())
    private val framePosted = AtomicBoolean()
    private var closed = false
    private var image: Image? = null
    private val scene = ImageComposeScene(
        width, height, Density(metrics.density, activity.resources.configuration.fontScale),
        coroutineContext = Dispatchers.Main,
    ) {
        CompositionLocalProvider(
            LocalContext provides activity,
            LocalLifecycleOwner provides activity,
            LocalViewModelStoreOwner provides activity,
            LocalSavedStateRegistryOwner provides activity,
            LocalNavigationEventDispatcherOwner provides activity,
            content = content,
        )
    }
    // A state written anywhere asks for a frame; a frame asks for the next while the scene has work (animations).
    private val writeObserver = Snapshot.registerGlobalWriteObserver { requestFrame() }
    private val frameTask = Runnable {
        framePosted.set(false)
        if (!closed) {
            draw()
            if (scene.hasInvalidations()) requestFrame()
        }
    }

    init {
        requestFrame()
    }

    private fun requestFrame() {
        if (!closed && framePosted.compareAndSet(false, true)) {
            handler.postDelayed(frameTask, FRAME_MS - SystemClock.uptimeMillis() % FRAME_MS)
        }
    }

    private fun draw() {
        Snapshot.sendApplyNotifications()
        image?.close()
        image = scene.render(SystemClock.uptimeMillis() * 1_000_000)
    }

    /** The screen as it is now. */
    fun frame(): Image {
        Snapshot.sendApplyNotifications()
        if (image == null || scene.hasInvalidations()) draw()
        return image!!
    }

    fun png(): ByteArray = frame().encodeToData(EncodedImageFormat.PNG)!!.bytes

    /** A finger tap at (x, y) in pixels. */
    fun tap(x: Float, y: Float) {
        val at = Offset(x, y)
        val time = SystemClock.uptimeMillis()
        scene.sendPointerEvent(PointerEventType.Press, at, timeMillis = time, type = PointerType.Touch)
        scene.sendPointerEvent(PointerEventType.Release, at, timeMillis = time + 50, type = PointerType.Touch)
        requestFrame()
    }

    /** A finger pressed at (x, y), moved [dy] pixels down a step a frame and lifted there. */
    fun drag(x: Float, y: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        scene.sendPointerEvent(PointerEventType.Press, Offset(x, y), timeMillis = time, type = PointerType.Touch)
        for (step in 1..10) {
            scene.sendPointerEvent(PointerEventType.Move, Offset(x, y + dy * step / 10), timeMillis = time + step * FRAME_MS, type = PointerType.Touch)
        }
        scene.sendPointerEvent(PointerEventType.Release, Offset(x, y + dy), timeMillis = time + 11 * FRAME_MS, type = PointerType.Touch)
        requestFrame()
    }

    /** Taps the middle of the first node showing [text]; false when none shows it. */
    fun tap(text: String): Boolean {
        val bounds = find(text) ?: return false
        tap(bounds.center.x, bounds.center.y)
        return true
    }

    /** Where the node on screen showing [text] lies (else the first whose text holds it), or null. */
    fun find(text: String): Rect? {
        val shown = nodes().filter { it.boundsInRoot.overlaps(Rect(0f, 0f, width.toFloat(), height.toFloat())) }
        fun texts(node: SemanticsNode) = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).map { it.text }
        return (shown.firstOrNull { text in texts(it) } ?: shown.firstOrNull { node -> texts(node).any { it.contains(text) } })
            ?.boundsInRoot
    }

    /** Types [text] into the focused text field; false when no field has the focus. */
    fun type(text: String): Boolean {
        val field = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: return false
        val insert = field.config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
        val done = insert?.invoke(AnnotatedString(text))
            ?: field.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(
                AnnotatedString(field.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty() + text)
            )
        requestFrame()
        return done == true
    }

    /** The system back. */
    @Suppress("DEPRECATION")
    fun back() {
        activity.onBackPressed()
        requestFrame()
    }

    /** The semantics nodes of the scene, each owner's tree walked whole (pictures and sliders included). */
    fun nodes(): List<SemanticsNode> {
        frame()
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return all
    }

    override fun close() {
        if (closed) return
        closed = true
        writeObserver.dispose()
        handler.removeCallbacks(frameTask)
        scene.close()
        image?.close()
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}

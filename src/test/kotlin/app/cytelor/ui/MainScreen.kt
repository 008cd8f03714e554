package app.cytelor.ui

import android.os.Looper
import androidx.activity.compose.ComposeHost
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velbenia.app.cytelor.MainActivity
import localserver.LocalServer
import org.junit.Assert.fail
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The program started as Android starts it (MainApplication, MainActivity's App(), the local server) up to its main screen. */
class MainScreen {
    val controller: ActivityController<MainActivity>
    val host: ComposeHost

    init {
        LocalServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        host = controller.get().composeHost!!
        // a first launch asks for the privacy consent; agreeing goes on to the main screen
        await { host.find("同意") != null }
        host.tap("同意")
        await { host.find("Ask about this specimen") != null }
        idle(1) // the main screen's entering transition ends: its tabs stand where a finger finds them
    }

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the program's clock, its IO threads running meanwhile, until [condition] holds. */
    fun await(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }


    fun texts(text: String) =
        host.nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.map { it.boundsInRoot }

    fun tapDescription(description: String) {
        val bounds = host.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }.boundsInRoot
        host.tap(bounds.center.x, bounds.center.y)
        idle(1)
    }

    /** Every fourth pixel of [area] on screen. */
    fun pixels(area: Rect): List<Int> {
        val bitmap = org.jetbrains.skia.Bitmap.makeFromImage(host.frame())
        return (area.top.toInt() until area.bottom.toInt() step 4).flatMap { y ->
            (area.left.toInt() until area.right.toInt() step 4).map { x -> bitmap.getColor(x, y) }
        }
    }
}

/**
 * koin-compose keeps the Koin its composition locals first met in statics that this JVM's tests share, while each
 * start of the program here begins a new Koin: the locals forget the old one.
 */
@OptIn(KoinInternalApi::class)
fun forgetComposeKoin() {
    fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    for (local in listOf(LocalKoinApplication, LocalKoinScope)) {
        val holder = field(CompositionLocal::class.java, "defaultValueHolder").get(local)
        val wrapper = (field(holder.javaClass, "current\$delegate").get(holder) as Lazy<*>).value!!
        field(wrapper.javaClass, "_value").set(wrapper, null)
    }
}

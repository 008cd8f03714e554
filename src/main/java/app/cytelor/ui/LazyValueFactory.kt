/*
 * Returns a value from a no-argument call, chosen by the mode fixed at construction. Some modes
 * log through EventReporter and return Unit. Some return new Compose state holders, some build
 * formatter-style objects, and some return a Handler on the main looper. Modes 0xB and 0x15 touch
 * a class before returning, and mode 0x18 returns Unit with no effect. Any mode not listed,
 * including negative ones, returns a DrawableResource for bg_circle_add.
 */
package app.cytelor.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock
import com.github.drarilio.sketch.drawable.CrossfadeDrawable
import app.activation.EventReporter
import events.AppEvents
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

class LazyValueFactory(
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Modes 0 and 1 log user actions "1" and "2", and mode 0x19 logs start event "3"; each
            // of them returns Unit.
            0x0 -> {
                EventReporter.logUserAction("1")
                Unit
            }
            0x1 -> {
                EventReporter.logUserAction("2")
                Unit
            }
            0x2 -> 3
            // Each call returns a new state object, so a caller that needs one shared state must
            // keep the result. Mode 0x3 starts true, while 0x4, 0x5 and 0x1B start false.
            0x3 -> mutableStateOf(true)
            0x4 -> mutableStateOf(false)
            0x5 -> mutableStateOf(false)

            0x6 -> org.jetbrains.compose.resources.u.t().toString()
            // Modes 7 to 9 all start from a case-insensitive builder; mode 7 appends an offset id,
            // and modes 8 and 9 pass the builder through qa.d0_2 first.
            0x7 -> qa.q.u().parseCaseInsensitive().appendOffsetId().toFormatter()
            0x8 -> qa.d0_2.v(qa.q.u().parseCaseInsensitive()).toFormatter()
            0x9 -> qa.d0_2.s(qa.q.u().parseCaseInsensitive()).toFormatter()
            0xA -> qa.i0_2.a()
            // Reading CrossfadeDrawable.l makes that class load before the Handler is created.
            0xB -> {
                // 触发类初始化
                CrossfadeDrawable.l
                Handler(Looper.getMainLooper())
            }
            // Modes 0xC and 0xD apply the same three steps in the same order; 0xC puts '-' between
            // them and 0xD does not.
            0xC -> ra.y(ra.x(nd.f_2(1)).apply {
                ra.n.e(this)
                s9.d0_2.k(this, '-')
                ra.n.d(this)
                s9.d0_2.k(this, '-')
                ra.l.i(this)
            }.build())
            0xD -> ra.y(ra.x(nd.f_2(1)).apply {
                ra.n.e(this)
                ra.n.d(this)
                ra.l.i(this)
            }.build())
            // Mode 0xE adds, in order: the inner value of ra.z.a only if it is an ra.y, then the
            // parts from s9.d0_2.g with p7.a_2 arguments 8 and 9, then the inner value of ra.f0.a.
            0xE -> {
                val f1 = nd.f_2(1)
                val shared: ra.b = ra.a0_2(f1)
                val v1 = ra.z.a.value as ra.a_2
                if (v1 is ra.y) {
                    f1.b(v1.a)
                }

                s9.d0_2.g(
                    shared,
                    arrayOf(p7.a_2(8)),
                    p7.a_2(9))

                val v2 = ra.f0.a.value as ra.e0
                f1.b(v2.a)
                ra.b0(shared.build())
            }
            // Mode 0xF joins two parts, both built with zero padding, using ':', then adds the
            // s9.d0_2.g parts with p7.a_2 arguments 10 and 11.
            0xF -> {
                val f1 = nd.f_2(1)
                val v1: ra.b = ra.d0_2(f1)
                val padding = ra.o0_2.ZERO
                f1.b(ta.c(ra.r(padding)))
                s9.d0_2.k(v1, ':')
                f1.b(ta.c(ra.g0_2(padding)))
                s9.d0_2.g(
                    v1,
                    arrayOf(p7.a_2(10)),
                    p7.a_2(11))
                ra.e0(v1.build())
            }
            // Modes 0x10 and 0x11 differ only in their p7.a_2 arguments, 15 and 16 versus 17 and
            // 18.
            0x10 -> ra.z0_2(ra.y0_2(nd.f_2(1)).apply {
                s9.d0_2.g(
                    this,
                    arrayOf(p7.a_2(15)),
                    p7.a_2(16))
            }.build())
            0x11 -> ra.z0_2(ra.y0_2(nd.f_2(1)).apply {
                s9.d0_2.g(
                    this,
                    arrayOf(p7.a_2(17)),
                    p7.a_2(18))
            }.build())
            0x12 -> ra.z0_2(ra.y0_2(nd.f_2(1)).apply {
                ra.y0_2.j(this)
                ra.y0_2.k(this)
            }.build())
            // Mode 0x13 applies the first two steps of 0xC with one '-' between them and wraps the
            // result in ra.k1_2.
            0x13 -> ra.k1_2(ra.j1_2(nd.f_2(1)).apply {
                ra.n.e(this)
                s9.d0_2.k(this, '-')
                ra.n.d(this)
            }.build())
            // Mode 0x14 makes the same main-looper Handler as 0xB, but without loading a class
            // first.
            0x14 -> Handler(Looper.getMainLooper())
            // Only the reference to AppEvents matters here, because it runs that object's
            // initializer; Unit is returned.
            0x15 -> {
                // 触发类初始化
                AppEvents
                Unit
            }
            0x16 -> PreviewAnimationClock.h()
            0x17 -> PreviewAnimationClock.d()
            0x18 -> Unit
            0x19 -> {
                EventReporter.logStart("3")
                Unit
            }
            0x1A -> mutableIntStateOf(-1)
            0x1B -> mutableStateOf(false)
            // 0x1C is the last mode listed. The else branch builds a resource with an empty
            // qualifier set and -1 for both numeric fields.
            0x1C -> InfiniteTransitionClock.a()
            else -> DrawableResource("drawable:bg_circle_add", setOf(ResourceItem(
                emptySet(),
                "composeResources/cytelor.composeapp.generated.resources/drawable/bg_circle_add.png",
                -1L,
                -1L)))
        }
    }
}

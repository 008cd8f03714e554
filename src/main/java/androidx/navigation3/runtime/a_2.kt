/*
 * Implements a three-argument function (value, Composer, change flags) whose behaviour is fixed by
 * the constructor that built it, which sets the tag in a. Tag 0 passes its stored sets, state,
 * list and NavEntry, plus the call arguments, on to b in this package. Any other tag lays out a
 * Banner: it remembers a page-change callback in the composition and builds page content from
 * BannerPage. Each branch casts the fields back to the types its own constructor stored.
 */
package androidx.navigation3.runtime

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.Banner
import home.BannerPage
import home.HomeComposables

// Composable lambda shared by two call sites; [a] selects which body runs.
class a_2 : Function3<Any?, Composer, Int, Any?> {
    /**
     * Set only by the constructors, 1 by the first and 0 by the second; invoke takes the Banner
     * branch for any value but 0.
     */
    val a: Int
    val b: List<*>
    /**
     * Holds a MutableState under tag 1 and a Set under tag 0.
     */
    val c: Any?
    val d_3: Any?
    val e_3: Any?
    val f: State<*>
    /**
     * Holds a MutableState under tag 1 and a NavEntry under tag 0.
     */
    val g: Any?

    constructor(
        b: List<*>,
        c: MutableState<*>,
        d_3: String,
        e_3: Function1<*, *>,
        f: MutableState<*>,
        g: MutableState<*>,
    ) {
        a = 1
        this.b = b
        this.c = c
        this.d_3 = d_3
        this.e_3 = e_3
        this.f = f
        this.g = g
    }

    constructor(
        c: Set<*>,
        e_3: Any?,
        d_3: Set<*>,
        f: State<*>,
        b: List<*>,
        g: NavEntry<*>,
    ) {
        a = 0
        this.c = c
        this.e_3 = e_3
        this.d_3 = d_3
        this.f = f
        this.b = b
        this.g = g
    }

    /**
     * These casts are unchecked, so a field holding the wrong type for the tag fails with
     * ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Composer, changed: Int): Any? {
        return when (a) {
            // p1, composer and changed pass straight through to b.
            0 -> androidx.navigation3.runtime.b(
                c as Set<*>,
                e_3,
                d_3 as Set<*>,
                f,
                b,
                g as NavEntry<*>,
                p1,
                composer,
                changed,
            )
            else -> {
                // Trace events are recorded only while a trace is in progress; the end call at the
                // bottom uses the same check.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1025447301,
                        changed,
                        -1,
                        "com.example.app.cytelor.ui.DefaultDisplayArea.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1784)",
                    )
                }
                // Height follows from the 2.61 ratio: a 361 dp content width gives about 138 dp of
                // height.
                val modifier = Modifier
                    .padding(start = 5.dp, top = 32.dp, end = 5.dp)
                    .fillMaxWidth()
                    .aspectRatio(2.61f)
                // The callback is built on first composition and reused afterwards; without the
                // Empty check a new one would be created on every recomposition.
                var onPageChange = composer.rememberedValue()
                if (onPageChange == Composer.Empty) {
                    onPageChange = androidx.compose.foundation.text.contextmenu.provider.b(c as MutableState<*>, 2)
                    composer.updateRememberedValue(onPageChange)
                }
                // rememberComposableLambda keeps one lambda instance across recompositions while
                // its body is a fresh BannerPage.
                val pageContent = rememberComposableLambda(
                    -1422047505,
                    true,
                    BannerPage(
                        d_3 as String,
                        e_3 as Function1<*, *>,
                        f as MutableState<*>,
                        g as MutableState<*>,
                    ),
                    composer,
                    54,
                )
                Banner(
                    modifier,
                    b,
                    false,
                    onPageChange as Function1<*, *>,
                    pageContent,
                    HomeComposables.bannerDecoration,
                    composer,
                    224256,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // This branch yields Unit; tag 0 returns whatever b returns.
                Unit
            }
        }
    }
}

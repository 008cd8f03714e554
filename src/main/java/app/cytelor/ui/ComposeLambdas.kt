/*
 * Bundles several callbacks into one two-argument function object whose kind value picks the body
 * to run. Kind 4 turns a WebViewNavigatorHolder into a map of saved values (page title, last
 * loaded value, web view state bundle and scroll position) and logs the bundle. Every other kind
 * treats its arguments as a Composer and an Int of flags. It runs its body only when the composer
 * says it should, and otherwise skips to the end of the group. Of those composable bodies only
 * kind 1 emits UI, a centered footer Text; the others just open and close a trace span.
 */
package app.cytelor.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import res.stringOf
import app.resource.StringKeys
import weblog.WebLog
import webview.WebViewNavigatorHolder

/**
 * kind is fixed at construction; values 0 to 5 have their own branches, and any other value,
 * negative or above 5, runs the else branch.
 */
class ComposeLambdas(val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        when (kind) {
            4 -> {
                // mapSaver: saves the page title, the last loaded URL, the web view's state bundle and its scroll offset
                val holder = p1 as WebViewNavigatorHolder
                // The value may be null when no web view is held; then the bundle and scroll
                // offset entries come out null, while the title and last loaded entries are still
                // written.
                val webViewState = holder.webViewState.value
                // A fresh Bundle is filled by the view's saveState and kept only when that call
                // returns non-null, so a failed save yields a null bundle rather than an empty
                // one.
                val viewState = webViewState?.let { state ->
                    Bundle().takeIf { state.view.saveState(it) != null }
                }

                // The lazy message is built only if the logger evaluates it, and it shows the
                // bundle computed just above.
                WebLog.logger.log { "saveState ${holder.lastLoadedState.value}: $viewState" }

                // Any of the four values may be null; the scroll offset is stored as a Pair of x
                // then y, so a view scrolled 1200 down with no horizontal scroll saves (0, 1200).
                return mapOf(
                    Pair("pagetitle", holder.titleState.value),
                    Pair("lastloaded", holder.lastLoadedState.value),
                    Pair("bundle", viewState),
                    Pair("scrollOffset",
                        holder.webViewState.value?.let { webView ->
                            Pair(webView.view.scrollX, webView.view.scrollY)
                        }
                    )
                )
            }
            // com/velbenia/app/cytelor/ui/HomePage.kt
            0 -> {
                // p0 must be a Composer and p1 an Int, or the casts throw ClassCastException. In
                // the guard below, the first argument is true unless the low two bits of flags
                // equal 2: flags 2 gives false and lets the composer skip, while flags 0 or 3
                // gives true. The second argument passes bit 0.
                val composer = p0 as Composer
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    // Start and end are each checked separately, so a span is opened and closed
                    // only while tracing is active.
                    if (isTraceInProgress()) {
                        // The numeric key and the label name this body in trace output.
                        traceEventStart(-1840197065, flags, -1, "com.velbenia.app.cytelor.ui.ComposableSingletons\$HomePageKt.lambda\$-1840197065.<anonymous> (HomePage.kt:879)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When execution is not needed, the composer jumps past this group and keeps
                    // what it emitted last time.
                    composer.skipToGroupEnd()
                }
                // Unit is returned as Any because the class implements Function2<Any, Any, Any>.
                return Unit
            }
            1 -> {
                val composer = p0 as Composer
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1954953186, flags, -1, "com.velbenia.app.cytelor.ui.ComposableSingletons\$HomePageKt.lambda\$1954953186.<anonymous> (HomePage.kt:1093)")
                    }

                    // The footer string is looked up by key each time this body runs, not cached.
                    val text = stringOf(StringKeys.homeFooterText.value)
                    // The text fills the width with 30 dp of padding above and below, is black, 12
                    // sp and centered, and has a line height equal to its font size; wrapping is
                    // on and there is no line limit, so a long footer grows downward.
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontStyle = null,
                        fontWeight = FontWeight.Normal,
                        fontFamily = null,
                        textDecoration = null,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp,
                        overflow = TextOverflow.Clip,
                        softWrap = true,
                        maxLines = Int.MAX_VALUE,
                        minLines = 1
                    )

                    // The span is closed after Text, so it covers the footer's composition.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p0 as Composer
                val flags = p1 as Int
                // This branch uses the same guard and trace-only body as kind 0, under its own
                // trace key.
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1566972159, flags, -1, "com.velbenia.app.cytelor.ui.ComposableSingletons\$HomePageKt.lambda\$-1566972159.<anonymous> (HomePage.kt:1106)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // com/velbenia/app/cytelor/ui/KnowledgeSquarePage.kt
            3 -> {
                val composer = p0 as Composer
                val flags = p1 as Int
                // The pattern is identical to kind 0; only the trace key and label differ.
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(162727042, flags, -1, "com.velbenia.app.cytelor.ui.ComposableSingletons\$KnowledgeSquarePageKt.lambda\$162727042.<anonymous> (KnowledgeSquarePage.kt:177)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // com/velbenia/app/cytelor/view/SmartSwipeRefresh.kt
            5 -> {
                val composer = p0 as Composer
                val flags = p1 as Int
                // This branch also only opens and closes a trace span when it runs.
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1750821355, flags, -1, "com.velbenia.app.cytelor.view.ComposableSingletons\$SmartSwipeRefreshKt.lambda\$1750821355.<anonymous> (SmartSwipeRefresh.kt:404)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached by every kind outside 0 to 5, with the same casts and guard as the
                // numbered branches.
                val composer = p0 as Composer
                val flags = p1 as Int
                if (composer.shouldExecute(flags and 3 != 2, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(563603743, flags, -1, "com.velbenia.app.cytelor.view.ComposableSingletons\$SmartSwipeRefreshKt.lambda\$563603743.<anonymous> (SmartSwipeRefresh.kt:405)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

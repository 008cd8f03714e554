/*
 * Renders one banner entry. It keeps a click handler and a close handler in the composer's
 * remembered slots, then passes both to BannerCard along with the banner id and item. Trace events
 * wrap the call only while tracing is running.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import model.BannerInfo

/** 单个 banner 项 */
class BannerItem(
    private val bannerId: String,
    private val onBannerClick: (String) -> Unit,
    private val closedState: MutableState<String?>,
    private val visibleState: MutableState<Boolean>
) : (BoxScope, BannerInfo, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        item: BannerInfo,
        composer: Composer,
        flags: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1422047505,
                flags,
                -1,
                "com.velbenia.app.cytelor.ui.DefaultDisplayArea.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1793)"
            )
        }
        val onClick = onBannerClick
        val clickChanged = composer.changed(onClick)
        var clickHandler = composer.rememberedValue()
        // The click handler is rebuilt when onBannerClick changes or when nothing is stored yet,
        // so it always holds the current callback together with closedState.
        if (clickChanged || clickHandler === Composer.Empty) {
            clickHandler = BannerClickHandler(0, closedState, onClick)
            composer.updateRememberedValue(clickHandler)
        }
        var closeHandler = composer.rememberedValue()
        // The close handler captures only visibleState, which never changes for this instance, so
        // it is created on the first composition and reused after that.
        if (closeHandler === Composer.Empty) {
            closeHandler = androidx.compose.foundation.text.contextmenu.provider.b(visibleState, 3)
            composer.updateRememberedValue(closeHandler)
        }
        // Only bits 0x70 of the caller's flags are kept, and 0xC00 is added; for example, flags
        // 0x36 become 0x30 | 0xC00 = 0xC30.
        HomePageKt.BannerCard(
            bannerId,
            item,
            clickHandler as Function1<*, *>,
            closeHandler as Function1<*, *>,
            composer,
            (flags and 0x70) or 0xC00
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

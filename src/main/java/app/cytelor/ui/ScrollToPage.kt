/*
 * Maps a tab index to a pager page, scrolls there, sends that tab's event and then calls
 * MisClickManager.clearExceptMainPage. Tabs 1 and 2 go to pager pages 2 and 1.
 */
package app.cytelor.ui

import androidx.compose.foundation.pager.PagerState
import app.activation.EventReporter
import app.activation.MisClickManager

suspend fun scrollToPage(page: Int, pagerState: PagerState) {
	when(page) {
		0 -> {
			pagerState.scrollToPage(0)
			EventReporter.sendEvent("1101")
			MisClickManager.clearExceptMainPage()
		}
		1 -> {
			pagerState.scrollToPage(2)
			EventReporter.sendEvent("1103")
			MisClickManager.clearExceptMainPage()
		}
		2 -> {
			pagerState.scrollToPage(1)
			EventReporter.sendEvent("1102")
			MisClickManager.clearExceptMainPage()
		}	
		else -> {
			pagerState.scrollToPage(1)
		}
	}
}

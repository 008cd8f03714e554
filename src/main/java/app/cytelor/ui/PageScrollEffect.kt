/*
 * Jumps the pager to a fixed page without animation, then clears the home view model's search
 * results, and must run in a coroutine.
 */
package app.cytelor.ui

import androidx.compose.foundation.pager.PagerState
import com.velbenia.app.cytelor.viewmodel.HomeViewModel

internal class PageScrollEffect(
    private val pagerState: PagerState, val page: Int, private val homeViewModel: HomeViewModel,
) {
    suspend fun scroll() {
        pagerState.scrollToPage(page)
        homeViewModel.searchResults.value = null
    }

}

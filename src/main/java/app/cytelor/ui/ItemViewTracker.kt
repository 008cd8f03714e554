/*
 * Handles the view event of one home-page item. It builds a view report for the item, records the
 * report link in a shared map keyed by item id, and sends the report. Mode 0 treats the list as
 * questions and any other mode treats it as banners; both branches take the same steps and differ
 * only in the cast and the item type tag.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.config.ApiConstants
import app.cytelor.ui.BannerItem
import model.QuestionItem
import report.ReportEvents
import app.report2.ReportSender
import util.StringResources
import java.util.HashMap

// Reports a view of the item with the given id and keeps its report link.
class ItemViewTracker(
    val items: List<Any>,
    val pageId: String,
    val viewedItems: MutableState<HashMap<String, String>>,
    val mode: Int
) : Function1<String, Unit> {
    override fun invoke(itemId: String) {
        when (mode) {
            0 -> {
                // Every element is cast to QuestionItem during the search, so in mode 0 the list
                // must hold only questions. With duplicate ids the first match wins, and an
                // unknown id sends nothing.
                val index = items.indexOfFirst { (it as QuestionItem).id == itemId }
                if (index == -1) return

                val banner = items[index] as QuestionItem
                val viewId = StringResources.viewId()
                val reporter = ReportSender(ApiConstants.reportUrl, 1)
                reporter.setPage("home")
                reporter.setPageId(pageId)
                reporter.setItemId(banner.id)
                reporter.setItemType("question")
                // The position placeholder becomes the 1-based index, so the third item reports 3.
                reporter.link = reporter.link.replace("__show__", (index + 1).toString())
                // With an empty view id, the placeholder is left in the link.
                if (viewId.isNotEmpty()) {
                    reporter.link = reporter.link.replace("__viewid__", viewId)
                }
                // The link is stored before the event is set and sent, and a later view of the
                // same id overwrites it.
                viewedItems.value[banner.id] = reporter.link
                reporter.setEvent(ReportEvents.view)
                reporter.send()
            }

            else -> {
                // Here every element must be a BannerItem, or the cast throws during the search.
                val index = items.indexOfFirst { (it as BannerItem).id == itemId }
                if (index == -1) return

                val task = items[index] as BannerItem
                val viewId = StringResources.viewId()
                val reporter = ReportSender(ApiConstants.reportUrl, 1)
                reporter.setPage("home")
                reporter.setPageId(pageId)
                reporter.setItemId(task.id)
                reporter.setItemType("banner")
                reporter.link = reporter.link.replace("__show__", (index + 1).toString())
                if (viewId.isNotEmpty()) {
                    reporter.link = reporter.link.replace("__viewid__", viewId)
                }
                viewedItems.value[task.id] = reporter.link
                reporter.setEvent(ReportEvents.view)
                reporter.send()
            }
        }
    }
}

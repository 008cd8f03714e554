/*
 * Runs as a suspend block in one of two modes, picked by the constructor used. Mode 0 adds the qid
 * of one list item to a set held in state. Mode 1 moves an index state forward by one every three
 * seconds until it reaches the last item.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import model.QuestionItem

// 自动轮播
class BannerAutoRotate private constructor(
    private val mode: Int,
    private val state: MutableState<*>,
    private val items: List<*>,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(
        readIdsState: MutableState<Set<String>>,
        items: List<*>,
        position: Int
    ) : this(0, readIdsState, items, position)

    constructor(
        items: List<*>,
        index: MutableState<Int>
    ) : this(1, index, items, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // 记录当前条目已展示
                @Suppress("UNCHECKED_CAST")
                val readIdsState = state as MutableState<Set<String>>
                // Adding to the set builds a new set, and assigning it is what updates the state;
                // an id that is already present leaves the contents unchanged.
                readIdsState.value = readIdsState.value + (items[position] as QuestionItem).qid
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val index = state as MutableState<Int>
                if (items.isEmpty()) return
                // With 4 items and index 0, the index goes 0→1→2→3 over about nine seconds and the
                // loop ends; an index already at or past the last item returns at once.
                while (index.value < items.size - 1) {
                    delay(3000L)
                    index.value = index.value + 1
                }
            }
        }
    }
}

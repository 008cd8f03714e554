/*
 * A function whose behaviour depends on kind. Kind 0 appends every item string to an ImageData's
 * urls and creates the list if it is null. Kinds 1 to 3 map an index to the id of the item there.
 * Any other kind reads the input as a MatchResult and returns an item by a 1-based number.
 */
package app.transform

import app.specimen.chat.ConversationHistory
import model.QuestionItem
import model.SpecimenItem

class MappingFunction(val items: List<*>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val data = p1 as ImageData
                (items as List<String>).forEach {
                    data.apply {
                        urls = (urls ?: mutableListOf()).apply {
                            add(it)
                        }
                    }

                }
                return Unit
            }
            1 -> {
                val i = p1 as Int
                val item = items[i] as QuestionItem
                // An empty qid falls back to the index, so an empty qid at index 4 gives "4".
                return item.qid.takeIf { it.isNotEmpty() } ?: i.toString()
            }
            2 -> {
                val i = p1 as Int
                val item = items[i] as SpecimenItem
                return item.sid
            }
            3 -> {
                val i = p1 as Int
                val item = items[i] as ConversationHistory
                return item.conversationId
            }
            else -> {
                val match = p1 as MatchResult
                // Group 1 holds a 1-based number, so a match whose group is "3" returns items[2].
                val i = match.groupValues[1].toInt() - 1
                return items[i] as CharSequence
            }
        }
    }
}

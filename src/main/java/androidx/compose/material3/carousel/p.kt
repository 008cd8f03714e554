/*
 * Bundles three different one-argument functions into one class: [a] picks the body, and b, c and
 * d are values captured at construction. The first two bodies pass the captures and the call
 * argument on to helpers. The last body treats d as a conversation id, the argument as an open
 * SQLite connection, and b and c as paging bounds, and it returns the matching chat history rows.
 */
package androidx.compose.material3.carousel

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.specimen.chat.SpecimenChatHistory

/** Function that runs one of several merged lambdas, chosen by [a]. */
class p(
    val b: Int,
    val c: Int,
    val a: Int,
    val d: Any?
) : Function1<Any?, Any?> {
    /**
     * p1 has no fixed type, so each branch casts it. A wrong argument type throws
     * ClassCastException inside the chosen branch.
     */
    override fun invoke(p1: Any?): Any? {
        // Only 0 and 1 are named; any other selector, negative values included, runs the query
        // branch.
        return when (a) {
            0 -> StrategyKt.a(
                d as KeylineList,
                b,
                c,
                p1 as KeylineListScope
            )
            1 -> MultiParagraph.a(
                d as Path,
                b,
                c,
                p1 as ParagraphInfo
            )
            else -> {
                // Loads a page of chat history older than the given id, newest first.
                val conversationId = d as String
                val connection = p1 as SQLiteConnection
                // The id test is a strict less-than, so b is an exclusive upper bound and c caps
                // the row count. For example, b = 50 and c = 20 yield at most twenty rows, with
                // ids from 49 downward.
                val statement = connection.prepare("SELECT * FROM SpecimenChatHistory WHERE conversationId = ? AND id < ? ORDER BY id DESC LIMIT ?")
                // The try starts right after prepare, so the finally block closes the statement
                // even if binding, a column lookup or a row read throws.
                try {
                    statement.bindText(1, conversationId)
                    // Binding indices are one-based and follow the three placeholders in order:
                    // conversation id, id bound, row limit.
                    statement.bindLong(2, b.toLong())
                    statement.bindLong(3, c.toLong())
                    // Column positions are resolved once, before stepping, so each row read is a
                    // plain index lookup. If a column is missing, this throws before any row is
                    // read.
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val specimenIdColumn = getColumnIndexOrThrow(statement, "specimenId")
                    val specimenNameColumn = getColumnIndexOrThrow(statement, "specimenName")
                    val smallImgUrlColumn = getColumnIndexOrThrow(statement, "smallImgUrl")
                    val middleImgUrlColumn = getColumnIndexOrThrow(statement, "middleImgUrl")
                    val bigImgUrlColumn = getColumnIndexOrThrow(statement, "bigImgUrl")
                    val requestColumn = getColumnIndexOrThrow(statement, "request")
                    val questionTypeColumn = getColumnIndexOrThrow(statement, "questionType")
                    val answerColumn = getColumnIndexOrThrow(statement, "answer")
                    val conversationIdColumn = getColumnIndexOrThrow(statement, "conversationId")
                    val isLockColumn = getColumnIndexOrThrow(statement, "isLock")
                    val chatIdColumn = getColumnIndexOrThrow(statement, "chatId")
                    val statusColumn = getColumnIndexOrThrow(statement, "status")
                    val recommendColumn = getColumnIndexOrThrow(statement, "recommend")
                    val imageColumn = getColumnIndexOrThrow(statement, "image")
                    val novelIdColumn = getColumnIndexOrThrow(statement, "novelId")
                    val titleColumn = getColumnIndexOrThrow(statement, "title")
                    val isPayColumn = getColumnIndexOrThrow(statement, "isPay")
                    val list = ArrayList<SpecimenChatHistory>()
                    // Each step moves to the next row and returns false after the last one. An
                    // empty result therefore gives an empty list, not null.
                    while (statement.step()) {
                        // Integer columns are read as 64-bit values and narrowed with toInt, which
                        // keeps only the low 32 bits of a larger stored value.
                        val id = statement.getLong(idColumn).toInt()
                        val specimenId = statement.getLong(specimenIdColumn).toInt()
                        val specimenName = statement.getText(specimenNameColumn)
                        val smallImgUrl = statement.getText(smallImgUrlColumn)
                        val middleImgUrl = statement.getText(middleImgUrlColumn)
                        val bigImgUrl = statement.getText(bigImgUrlColumn)
                        val request = statement.getText(requestColumn)
                        val questionType = statement.getLong(questionTypeColumn).toInt()
                        val answer = statement.getText(answerColumn)
                        val historyConversationId = statement.getText(conversationIdColumn)
                        // The stored integer acts as a flag: zero maps to false, and any other
                        // value, negatives included, maps to true.
                        val isLock = statement.getLong(isLockColumn).toInt() != 0
                        val chatId = statement.getText(chatIdColumn)
                        val status = statement.getLong(statusColumn).toInt()
                        val recommend = statement.getText(recommendColumn)
                        // Only these four columns are checked for NULL and turned into Kotlin
                        // nulls; the others are read directly.
                        val image: String? = if (statement.isNull(imageColumn)) null else statement.getText(imageColumn)
                        val novelId: Int? = if (statement.isNull(novelIdColumn)) null else statement.getLong(novelIdColumn).toInt()
                        val title: String? = if (statement.isNull(titleColumn)) null else statement.getText(titleColumn)
                        val isPay: Int? = if (statement.isNull(isPayColumn)) null else statement.getLong(isPayColumn).toInt()
                        list.add(
                            SpecimenChatHistory(
                                id,
                                specimenId,
                                specimenName,
                                smallImgUrl,
                                middleImgUrl,
                                bigImgUrl,
                                request,
                                questionType,
                                answer,
                                historyConversationId,
                                isLock,
                                chatId,
                                status,
                                recommend,
                                image,
                                novelId,
                                title,
                                isPay
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
        }
    }
}

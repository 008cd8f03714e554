/*
 * Binds one string to one of seven single-argument operations chosen by mode, so the pair can be
 * passed around as an (Any?) -> Any? function. Modes 0 to 2 pass the string and the argument to
 * external helpers. Mode 3 queries SQLite for one SpecimenChatHistory row whose chatId equals the
 * string. Mode 4 maps a line against the string, mode 5 slices the string, and every other mode
 * writes accessibility semantics. Each mode expects a different argument type, and a mismatched
 * argument fails at its cast.
 */
package androidx.navigation.internal

import androidx.compose.runtime.s
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.specimen.chat.SpecimenChatHistory

/**
 * text is the fixed operand for every mode. mode is never range-checked, so negative values or
 * values above 5 take the semantics branch.
 */
class FunctionDispatcher(
    val text: String,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> NavControllerImpl.a(text, o as String)
            1 -> NavControllerImpl.c(text, o as String)
            2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.w(text, o as SupportSQLiteDatabase)
            3 -> findByChatId(o as SQLiteConnection)
            4 -> {
                // Prefixes non-blank lines; blank lines shorter than the prefix become the prefix
                val line = o as String
                // Worked example with text of four spaces: a two-space line returns the four-space
                // text, a six-space line is returned unchanged, and a non-blank line goes to s.n.
                if (line.isBlank()) {
                    if (line.length < text.length) text else line
                } else {
                    s.n(text, line)
                }
            }
            // The IntRange end is inclusive: for text "abcdef" and 1..3 the result is "bcd". A
            // range outside the string throws IndexOutOfBoundsException.
            5 -> text.substring(o as IntRange)
            else -> {
                // Treats the argument as a semantics receiver, labels it with text as content
                // description plus the Image role, and returns Unit.
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
                Unit
            }
        }
    }

    /**
     * Returns the first SpecimenChatHistory row whose chatId equals text, or null when no row
     * matches.
     */
    private fun findByChatId(_connection: SQLiteConnection): SpecimenChatHistory? {
        val _stmtAndReleaser = _connection.prepare("SELECT * FROM SpecimenChatHistory WHERE chatId = ?")
        try {
            val _argIndex = 1
            // SQLite parameters are 1-based, so index 1 binds text to the single placeholder.
            _stmtAndReleaser.bindText(_argIndex, text)
            // Column indexes are resolved by name once, before stepping. A missing column throws
            // here, before any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmtAndReleaser, "id")
            val _cursorIndexOfSpecimenId = getColumnIndexOrThrow(_stmtAndReleaser, "specimenId")
            val _cursorIndexOfSpecimenName = getColumnIndexOrThrow(_stmtAndReleaser, "specimenName")
            val _cursorIndexOfSmallImgUrl = getColumnIndexOrThrow(_stmtAndReleaser, "smallImgUrl")
            val _cursorIndexOfMiddleImgUrl = getColumnIndexOrThrow(_stmtAndReleaser, "middleImgUrl")
            val _cursorIndexOfBigImgUrl = getColumnIndexOrThrow(_stmtAndReleaser, "bigImgUrl")
            val _cursorIndexOfRequest = getColumnIndexOrThrow(_stmtAndReleaser, "request")
            val _cursorIndexOfQuestionType = getColumnIndexOrThrow(_stmtAndReleaser, "questionType")
            val _cursorIndexOfAnswer = getColumnIndexOrThrow(_stmtAndReleaser, "answer")
            val _cursorIndexOfConversationId = getColumnIndexOrThrow(_stmtAndReleaser, "conversationId")
            val _cursorIndexOfIsLock = getColumnIndexOrThrow(_stmtAndReleaser, "isLock")
            val _cursorIndexOfChatId = getColumnIndexOrThrow(_stmtAndReleaser, "chatId")
            val _cursorIndexOfStatus = getColumnIndexOrThrow(_stmtAndReleaser, "status")
            val _cursorIndexOfRecommend = getColumnIndexOrThrow(_stmtAndReleaser, "recommend")
            val _cursorIndexOfImage = getColumnIndexOrThrow(_stmtAndReleaser, "image")
            val _cursorIndexOfNovelId = getColumnIndexOrThrow(_stmtAndReleaser, "novelId")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmtAndReleaser, "title")
            val _cursorIndexOfIsPay = getColumnIndexOrThrow(_stmtAndReleaser, "isPay")
            val _result: SpecimenChatHistory?
            if (_stmtAndReleaser.step()) {
                val _tmpId: Int
                // Integer columns are read as Long and narrowed with toInt(), which keeps only the
                // low 32 bits; for example, 4294967297 becomes 1.
                _tmpId = _stmtAndReleaser.getLong(_cursorIndexOfId).toInt()
                val _tmpSpecimenId: Int
                _tmpSpecimenId = _stmtAndReleaser.getLong(_cursorIndexOfSpecimenId).toInt()
                val _tmpSpecimenName: String
                _tmpSpecimenName = _stmtAndReleaser.getText(_cursorIndexOfSpecimenName)
                val _tmpSmallImgUrl: String
                _tmpSmallImgUrl = _stmtAndReleaser.getText(_cursorIndexOfSmallImgUrl)
                val _tmpMiddleImgUrl: String
                _tmpMiddleImgUrl = _stmtAndReleaser.getText(_cursorIndexOfMiddleImgUrl)
                val _tmpBigImgUrl: String
                _tmpBigImgUrl = _stmtAndReleaser.getText(_cursorIndexOfBigImgUrl)
                val _tmpRequest: String
                _tmpRequest = _stmtAndReleaser.getText(_cursorIndexOfRequest)
                val _tmpQuestionType: Int
                _tmpQuestionType = _stmtAndReleaser.getLong(_cursorIndexOfQuestionType).toInt()
                val _tmpAnswer: String
                _tmpAnswer = _stmtAndReleaser.getText(_cursorIndexOfAnswer)
                val _tmpConversationId: String
                _tmpConversationId = _stmtAndReleaser.getText(_cursorIndexOfConversationId)
                val _tmpIsLock: Boolean
                // Any non-zero stored value counts as locked, and only 0 gives false.
                _tmpIsLock = _stmtAndReleaser.getLong(_cursorIndexOfIsLock).toInt() != 0
                val _tmpChatId: String
                _tmpChatId = _stmtAndReleaser.getText(_cursorIndexOfChatId)
                val _tmpStatus: Int
                _tmpStatus = _stmtAndReleaser.getLong(_cursorIndexOfStatus).toInt()
                val _tmpRecommend: String
                _tmpRecommend = _stmtAndReleaser.getText(_cursorIndexOfRecommend)
                val _tmpImage: String?
                if (_stmtAndReleaser.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null
                } else {
                    _tmpImage = _stmtAndReleaser.getText(_cursorIndexOfImage)
                }
                val _tmpNovelId: Int?
                if (_stmtAndReleaser.isNull(_cursorIndexOfNovelId)) {
                    _tmpNovelId = null
                } else {
                    _tmpNovelId = _stmtAndReleaser.getLong(_cursorIndexOfNovelId).toInt()
                }
                val _tmpTitle: String?
                if (_stmtAndReleaser.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmtAndReleaser.getText(_cursorIndexOfTitle)
                }
                val _tmpIsPay: Int?
                if (_stmtAndReleaser.isNull(_cursorIndexOfIsPay)) {
                    _tmpIsPay = null
                } else {
                    _tmpIsPay = _stmtAndReleaser.getLong(_cursorIndexOfIsPay).toInt()
                }
                _result =
                    SpecimenChatHistory(_tmpId, _tmpSpecimenId, _tmpSpecimenName, _tmpSmallImgUrl,
                        _tmpMiddleImgUrl, _tmpBigImgUrl, _tmpRequest, _tmpQuestionType,
                        _tmpAnswer, _tmpConversationId, _tmpIsLock, _tmpChatId, _tmpStatus,
                        _tmpRecommend, _tmpImage, _tmpNovelId, _tmpTitle, _tmpIsPay
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            // The finally block closes the statement on both return paths and also when a read
            // throws.
            _stmtAndReleaser.close()
        }
    }
}

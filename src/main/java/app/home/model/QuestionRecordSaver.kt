/*
 * Builds one SpecimenChat row from the constructor values and writes it with upsertChat on the
 * view model's DAO when invoked on a coroutine scope, passing isCommitted through unchanged.
 */
package app.home.model

import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import database.SpecimenChat
import kotlinx.coroutines.CoroutineScope

/**
 * 保存提问记录到数据库
 */
class QuestionRecordSaver(
    private val recordId: Int,
    private val questionText: String,
    private val questionType: String,
    private val sortOrder: Int,
    private val category: String,
    private val subject: String,
    private val language: String,
    private val count: Int,
    private val sourceId: String,
    private val extraId: Int?,
    private val dateKey: String,
    private val viewModel: HomeViewModel,
    private val isCommitted: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Values land in differently named columns: questionText goes to insightSessionId, sortOrder
     * to subjectCategory, category to subjectCategoryName, subject to gradeName, language to
     * gradeCode, count to subjectCode, sourceId to teachingAidId, extraId to questionAnswer and
     * dateKey to createdAt. The id is always 0, questionIndex and gptModel are null, and
     * idiomTitle, sampleType and specimenName are empty.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 构建记录对象
        val record = SpecimenChat(
            id = 0,
            specimenChatId = recordId,
            insightSessionId = questionText,
            idiomTitle = "",
            sampleType = "",
            specimenName = "",
            questionType = questionType,
            subjectCategory = sortOrder,
            subjectCategoryName = category,
            gradeName = subject,
            isDeleted = false,
            gradeCode = language,
            subjectCode = count,
            teachingAidId = sourceId,
            questionIndex = null,
            questionAnswer = extraId,
            createdAt = dateKey,
            gptModel = null
        )

        // 在事务中保存到数据库
        viewModel.database.specimenChatDao().upsertChat(record, isCommitted)
    }
}

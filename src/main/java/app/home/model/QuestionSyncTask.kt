/*
 * Loads the home question list and focus-image list, first from cached JSON when requested, then
 * from a POST to the question endpoint, and publishes the outcome through the view model. Cached
 * lists are decoded into the view model before the request, so the UI can show earlier data while
 * the network call runs. The network step wraps request, status checks and JSON decoding in one
 * Result. A success replaces both lists, fills missing focus-item question data, moves uiState to
 * SuccessResult and writes both lists back to the same two cache keys. A failure records the
 * throwable and moves uiState to LoadError.
 */
package app.home.model

import app.activation.DataStoreHelper
import app.activation.EventReporter
import app.activation.LoadError
import app.activation.LoadStates
import app.activation.LogTags
import app.activation.SuccessResult
import app.ads2.OaidHolder
import app.config.ApiConstants
import app.network.ApiErrorException
import app.network.ApiResponse
import app.network.ClientHolder
import app.network.EmptyResponseException
import app.network.HttpStatusException
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import model.AdInfo
import model.AdpParams
import model.DeliverRequest
import model.DeliverResponse
import model.ExtParams
import model.FocusItem
import model.QuestionExt
import model.QuestionItem
import org.koin.core.context.GlobalContext

/**
 * 封装问题同步的网络请求、数据解析、本地兜底以及后续的图片预加载流程。
 */
class QuestionSyncTask(
    private val viewModel: AppViewModel,
    private val useLocalCache: Boolean
) {

    /** 实际的异步执行逻辑，调度所有网络、解析以及预加载步骤。 */
    suspend fun execute(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        val loadStatus = viewModel.loadStatus
        // Any read or decode error is swallowed by runCatching, so a corrupt cache just leaves the
        // current lists untouched; distinctBy keeps the first item for each qid or picture.
        if (useLocalCache) {
            runCatching {
                val storage = DataStoreHelper.getDataStore()
                val cachedQuestionsJson = DataStoreHelper.readString(storage, "question_data_list")
                val cachedFocusJson = DataStoreHelper.readString(storage, "focusimg_data_list")
                if (cachedQuestionsJson.isNotEmpty()) {
                    viewModel.questions.value = ClientHolder.json.decodeFromString(
                        ListSerializer(QuestionItem.serializer()),
                        cachedQuestionsJson
                    ).distinctBy { question -> question.qid }
                }
                if (cachedFocusJson.isNotEmpty()) {
                    viewModel.focusImages.value = ClientHolder.json.decodeFromString(
                        ListSerializer(FocusItem.serializer()),
                        cachedFocusJson
                    ).distinctBy { focus -> focus.picture }
                }
            }
        }

        // loadStatus takes 0 here, 1 on success and 2 on failure.
        loadStatus.value = 0
        uiState.value = LoadStates

        val startTime = System.currentTimeMillis()
        val requestId = UUID.randomUUID().toString()
        val model = GlobalContext.get().getOrNull<AppViewModel>()
        // Falls back to an empty language when Koin has no AppViewModel or the locale is null.
        val language = model?.currentLocale?.value?.languageCode ?: ""
        val requestBody = DeliverRequest(
            requestId,
            EventReporter.getGuid(),
            AdpParams(ApiConstants.questionPlacementId),
            ExtParams(android.os.Build.VERSION.RELEASE, ApiConstants.APP_VERSION, OaidHolder.oaidValue, language)
        )
        val requestUrl = ApiConstants.questionUrl

        val parsedResponse = runCatching {
            LogTags.netTag.d { "postJson url: $requestUrl, parameters: $requestBody" }
            val httpResponse = ClientHolder.client.post {
                method = HttpMethod.Post
                url(requestUrl)
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
                // Each attempt gets 15 seconds; together with up to 3 retries on server errors,
                // spaced 1000 ms apart, one call can take roughly a minute before failing.
                timeout { requestTimeoutMillis = 15000L }
                retry {
                    retryOnServerErrors(maxRetries = 3)
                    constantDelay(1000L)
                }
            }
            val content = httpResponse.bodyAsText()
            LogTags.netTag.d { "postJson url: $requestUrl, content: $content" }
            // An empty body is checked before the status, so an empty non-200 reply surfaces as
            // EmptyResponseException rather than HttpStatusException.
            if (content.isEmpty()) throw EmptyResponseException()
            if (httpResponse.status.value != 200) {
                throw HttpStatusException(httpResponse.status.value, content)
            }
            val response = ClientHolder.json.decodeFromString(
                ApiResponse.serializer(DeliverResponse.serializer(AdInfo.serializer(QuestionExt.serializer()))),
                content
            )
            // Keeps the raw body on the parsed response next to the decoded fields.
            response.json = content
            // A well-formed 200 reply still counts as a failure unless its business code is
            // exactly 2000.
            if (response.code != 2000) {
                throw ApiErrorException(response.code, response.msg, content)
            }
            response
        }
        parsedResponse.onFailure {
            LogTags.netTag.d { "postJson url: $requestUrl, error: $it" }
        }
        // Called on both paths: on success the exception argument is null, and the last value is
        // the elapsed time in milliseconds.
        EventReporter.logException(
            "2006",
            parsedResponse.exceptionOrNull(),
            requestId,
            (System.currentTimeMillis() - startTime).toString()
        )

        parsedResponse.onSuccess { response ->
            viewModel.lastError = null
            loadStatus.value = 1
            // Only the first ad entry is used; any others are ignored.
            val dataPackage = response.data?.adList?.firstOrNull()
            // With no ad entry the UI gets whatever questions are already held, such as cached
            // ones, and the early return skips both the list replacement and the cache write.
            if (dataPackage == null) {
                withContext(Dispatchers.Main) {
                    uiState.value = SuccessResult(viewModel.questions.value)
                }
                return
            }

            val extend = dataPackage.ext
            // Only the "default" group is read; a missing ext or group yields an empty list, not
            // null.
            val decodedQuestions = extend?.questions?.get("default")
                ?.distinctBy { question -> question.qid }
                .orEmpty()
            val focusData = extend?.focus?.get("default").orEmpty()
            // Keys are unique because the list was already deduplicated by qid.
            val questionMap = decodedQuestions.associateBy { question -> question.qid }

            // 为缺少题目内容的轮播图补上对应题目
            val adjustedFocus = focusData.map { focus ->
                if (focus.questionMap.isEmpty()) {
                    // For example, a focus item with questionId 7 and an empty questionMap takes
                    // the disc of question 7; if no question has qid 7 the item stays as it was.
                    val matchingQuestion = questionMap[focus.questionId]
                    if (matchingQuestion != null) {
                        focus.copy(questionMap = matchingQuestion.disc)
                    } else {
                        focus
                    }
                } else {
                    focus
                }
            }

            // Both lists and the state are set together on the main thread, so observers see them
            // change at once.
            withContext(Dispatchers.Main) {
                viewModel.questions.value = decodedQuestions
                viewModel.focusImages.value = adjustedFocus
                uiState.value = SuccessResult(decodedQuestions)
            }
            // Written after the UI update; a write failure is swallowed and only affects what the
            // next cached start shows.
            runCatching {
                DataStoreHelper.putString(
                    DataStoreHelper.getDataStore(),
                    "question_data_list",
                    ClientHolder.json.encodeToString(ListSerializer(QuestionItem.serializer()), decodedQuestions)
                )
                DataStoreHelper.putString(
                    DataStoreHelper.getDataStore(),
                    "focusimg_data_list",
                    ClientHolder.json.encodeToString(ListSerializer(FocusItem.serializer()), adjustedFocus)
                )
            }
        }.onFailure { throwable ->
            uiState.value = LoadError(throwable)
            viewModel.lastError = throwable
            loadStatus.value = 2
            throwable.printStackTrace()
        }
    }
}

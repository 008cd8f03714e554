package app.home.model

import android.content.Context

import com.github.drarilio.sketch.SingletonSketch
import com.github.drarilio.sketch.request.ImageRequest
import com.github.drarilio.sketch.resize.Precision
import com.github.drarilio.sketch.resize.Scale

import com.velbenia.app.cytelor.viewmodel.AppViewModel

import common.LoadError
import common.Loading
import common.Tips
import common.Tracker
import common.dataStore
import common.logger
import common.readString
import common.writeString

import config.AppConfig

import device.PlatformInfo

import image.ImageUrls

import info.BuildInfo

import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

import model.ClientInfo
import model.DeviceInfo
import model.FocusImage
import model.ListData
import model.QuestionItem
import model.SyncPayload
import model.SyncRequest

import network.ApiException
import app.network.ApiResponse
import app.network.EmptyResponseException
import app.network.HttpStatusException
import network.appJson
import network.httpClient

import org.koin.core.context.GlobalContext

import util.RequestIds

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
        if (useLocalCache) {
            runCatching {
                val storage = dataStore
                val cachedQuestionsJson = storage.readString("question_data_list")
                val cachedFocusJson = storage.readString("focusimg_data_list")
                if (cachedQuestionsJson.isNotEmpty()) {
                    viewModel.questions.value = appJson.decodeFromString(
                        ListSerializer(QuestionItem.serializer()),
                        cachedQuestionsJson
                    ).distinctBy { question -> question.qid }
                }
                if (cachedFocusJson.isNotEmpty()) {
                    viewModel.focusImages.value = appJson.decodeFromString(
                        ListSerializer(FocusImage.serializer()),
                        cachedFocusJson
                    ).distinctBy { focus -> focus.pic }
                }
            }
        }

        loadStatus.value = 0
        uiState.value = Loading

        val startTime = d3.e.E()
        val requestId = RequestIds.next().toString()
        val deviceId = AppConfig.deviceId()
        val model = GlobalContext.get().getOrNull<AppViewModel>()
        val language = model?.settings?.value?.language ?: ""
        val token = Tracker.clientToken()
        val requestBody = SyncRequest(
            requestId,
            token,
            DeviceInfo(deviceId),
            ClientInfo(PlatformInfo.name(), AppConfig.appVersion, BuildInfo.channel, language)
        )
        val requestUrl = AppConfig.syncUrl

        val parsedResponse = runCatching {
            logger.d { "postJson url: $requestUrl, parameters: $requestBody" }
            val httpResponse = httpClient.post {
                method = HttpMethod.Post
                url(requestUrl)
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
                timeout { requestTimeoutMillis = 15000L }
                retry {
                    retryOnServerErrors(maxRetries = 3)
                    constantDelay(1000L)
                }
            }
            val content = httpResponse.bodyAsText()
            logger.d { "postJson url: $requestUrl, content: $content" }
            if (content.isEmpty()) throw EmptyResponseException()
            if (httpResponse.status.value != 200) {
                throw HttpStatusException(httpResponse.status.value, content)
            }
            val response = appJson.decodeFromString(
                ApiResponse.serializer(ListData.serializer(SyncPayload.serializer())),
                content
            )
            response.raw = content
            if (response.code != 2000) {
                throw ApiException(response.code, response.msg, content)
            }
            response
        }
        parsedResponse.onFailure {
            logger.d { "postJson url: $requestUrl, error: $it" }
        }
        Tracker.report(
            "2006",
            parsedResponse.exceptionOrNull(),
            requestId,
            (d3.e.E() - startTime).toString()
        )

        parsedResponse.onSuccess { response ->
            viewModel.lastError = null
            loadStatus.value = 1
            val payload = response.data ?: return
            val dataPackage = payload.list?.firstOrNull() ?: return

            dataPackage.msg.takeIf { it.isNotEmpty() }?.let { message -> Tips.show(message) }

            val extend = dataPackage.extend
            val decodedQuestions = extend?.questions?.get("default")
                ?.distinctBy { question -> question.qid }
                .orEmpty()
            val focusData = extend?.focus?.get("default").orEmpty()
            val questionMap = decodedQuestions.associateBy { question -> question.qid }

            // 为缺少题目内容的轮播图补上对应题目
            val adjustedFocus = focusData.map { focus ->
                if (focus.question.isEmpty()) {
                    val matchingQuestion = questionMap[focus.qid]
                    if (matchingQuestion != null) {
                        focus.copy(question = matchingQuestion.question)
                    } else {
                        focus
                    }
                } else {
                    focus
                }
            }

            withContext(Dispatchers.Main) {
                viewModel.questions.value = decodedQuestions
                viewModel.focusImages.value = adjustedFocus
            }
            runCatching {
                dataStore.writeString(
                    "question_data_list",
                    appJson.encodeToString(ListSerializer(QuestionItem.serializer()), decodedQuestions)
                )
                dataStore.writeString(
                    "focusimg_data_list",
                    appJson.encodeToString(ListSerializer(FocusImage.serializer()), adjustedFocus)
                )
            }
            applyFocus(adjustedFocus)
        }.onFailure { throwable ->
            uiState.value = LoadError(throwable)
            viewModel.lastError = throwable
            loadStatus.value = 2
            throwable.printStackTrace()
        }
    }

    /** 根据更新后的轮播图数据预加载图片。 */
    private fun applyFocus(updatedFocus: List<FocusImage>) {
        val context = GlobalContext.get().getOrNull<Context>()

        fun preloadTopImages(focusList: List<FocusImage>, appContext: Context) {
            if (focusList.isEmpty()) return
            focusList.take(3).forEach { imageInfo ->
                val imageUrl = ImageUrls.resize(200, imageInfo.pic)
                val preview = ImageRequest(appContext, imageUrl) {
                    precision(Precision.LESS_PIXELS)
                    scale(Scale.CENTER_CROP)
                }
                SingletonSketch.get(appContext).enqueue(preview)
            }
        }

        if (context == null) return
        preloadTopImages(updatedFocus, context)
    }
}

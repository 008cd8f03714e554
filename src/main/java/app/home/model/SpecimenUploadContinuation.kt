/*
 * Refreshes the view model's specimen list as a suspend function object. When useCache is set, it
 * first shows the list cached under "specimen_data_list", then posts a deliver request and parses
 * the reply. Progress goes to specimenLoadStatus: 0 while loading, 1 after a reply passes every
 * check, 2 on any failure. specimenLoadState carries the matching result. On success, the first
 * ad's ext list is deduplicated by sid, shown, and written back to the same cache key.
 */
package app.home.model

import app.activation.DataStoreHelper
import app.activation.EventReporter
import app.activation.LoadError
import app.activation.LoadStates
import app.activation.LogTags
import app.activation.ReportManager
import app.activation.SuccessResult
import app.ads2.OaidHolder
import app.config.ApiConstants
import app.network.ApiErrorException
import app.network.ApiResponse
import app.network.ClientHolder
import app.network.EmptyResponseException
import app.network.HttpStatusException
import app.network.TimeoutRetryConfigurer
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import model.AdInfo
import model.AdpParams
import model.DeliverRequest
import model.DeliverResponse
import model.ExtParams
import model.SpecimenExt
import model.SpecimenItem
import org.koin.core.context.GlobalContext
import java.util.UUID

/**
 * Loads the specimen data: optionally restores the cached list first, then requests
 * fresh data from the server and stores the received list in the cache.
 */
internal class SpecimenUploadContinuation(
    private val viewModel: AppViewModel,
    private val useCache: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (useCache) {
            // Exceptions here, such as a missing store or malformed JSON, are swallowed, so a bad
            // cache never stops the network request.
            runCatching {
                val dataStore = DataStoreHelper.getDataStore()
                val cachedJson = DataStoreHelper.readString(dataStore, "specimen_data_list")

                // An empty string means nothing is cached; decoding is skipped and specimenList
                // keeps its current value.
                if (cachedJson.isNotEmpty()) {
                    // distinctBy keeps the first item for each sid, so sids [a, b, a] become [a,
                    // b].
                    viewModel.specimenList.value = ClientHolder.json.decodeFromString(
                        ListSerializer(SpecimenItem.serializer()),
                        cachedJson
                    ).distinctBy { it.sid }
                }
            }
        }

        // Reset before the request, so observers see loading even though a cached list may already
        // be on screen.
        viewModel.specimenLoadStatus.value = 0
        viewModel.specimenLoadState.value = LoadStates

        val monitorStart = System.currentTimeMillis()

        // A fresh id for each call; it goes into both the request body and the exception report,
        // which links the two.
        val requestId = UUID.randomUUID().toString()
        val placementId = ApiConstants.placementId
        // Falls back to an empty string when Koin has no AppViewModel or any part of the locale
        // chain is null.
        val language = GlobalContext.get()
            .getOrNull<AppViewModel>()
            ?.currentLocale
            ?.value
            ?.languageCode
            ?: ""

        val requestBody = DeliverRequest(
            requestId,
            EventReporter.getGuid(),
            AdpParams(placementId),
            ExtParams(
                android.os.Build.MODEL,
                ApiConstants.packageName,
                OaidHolder.oaidValue,
                language
            )
        )

        val apiUrl = ApiConstants.networkApiUrl

        val finalResult = runCatching {
            LogTags.netTag.d { "postJson url: $apiUrl, parameters: $requestBody" }

            val response = ClientHolder.client.post {
                method = HttpMethod.Post
                url(apiUrl)
                contentType(ContentType.Application.Json)
                setBody<Any>(requestBody)
                timeout(TimeoutRetryConfigurer(false, 0))
                retry(TimeoutRetryConfigurer(false, 1))
            }

            // This request is sent and answered in plain text
            val responseBody = response.bodyAsText()

            LogTags.netTag.d { "postJson url: $apiUrl, content: $responseBody" }

            // The empty-body check runs before the status check, so an empty error reply surfaces
            // as EmptyResponseException rather than HttpStatusException.
            if (responseBody.isEmpty()) {
                throw EmptyResponseException()
            }

            // Any status other than 200, including other 2xx codes, counts as failure; the body is
            // kept in the exception.
            if (response.status.value != 200) {
                throw HttpStatusException(response.status.value, responseBody)
            }

            val apiResponse = ClientHolder.json.decodeFromString(
                ApiResponse.serializer(DeliverResponse.serializer(AdInfo.serializer(SpecimenExt.serializer()))),
                responseBody
            )

            // Keep the raw response text
            apiResponse.json = responseBody

            // A 200 reply can still fail at the API level; any code other than 2000 becomes
            // ApiErrorException and ends in the failure branch below.
            if (apiResponse.code != 2000) {
                throw ApiErrorException(apiResponse.code, apiResponse.msg, responseBody)
            }

            apiResponse
        }

        val error = finalResult.exceptionOrNull()
        if (error != null) {
            LogTags.netTag.d { "postJson url: $apiUrl, error: $error" }
        }

        // Called on success too, with a null throwable, so every attempt is reported with its
        // elapsed milliseconds.
        EventReporter.logException(
            "2007",
            finalResult.exceptionOrNull(),
            requestId,
            (System.currentTimeMillis() - monitorStart).toString()
        )

        run processFunc@{
            // A failed result leaves this block at once; failures are handled after it.
            val successResult = finalResult.getOrNull() ?: return@processFunc
            viewModel.specimenLoadStatus.value = 1

            val deliverData = successResult.data
            val firstAd = deliverData?.adList?.firstOrNull()
            // A success with no ads publishes an empty SuccessResult but leaves specimenList and
            // the cache untouched.
            if (firstAd == null) {
                withContext(Dispatchers.Main) {
                    viewModel.specimenLoadState.value = SuccessResult(emptyList<SpecimenItem>())
                }
                return@processFunc
            }

            if (firstAd.monitorUrlTemplate.isNotEmpty()) {
                ReportManager.enqueueGet(firstAd.monitorUrlTemplate)
            }

            val specData = firstAd.ext

            // A null ext or a null sl yields an empty list.
            val newList = specData?.sl?.distinctBy { it.sid } ?: emptyList()

            withContext(Dispatchers.Main) {
                // An empty list does not overwrite the entries shown, yet the state below still
                // reports it.
                if (newList.isNotEmpty()) {
                    viewModel.specimenList.value = newList
                }
                viewModel.specimenLoadState.value = SuccessResult(newList)
            }

            // Write errors are ignored because the UI is already updated. An empty newList is
            // stored too, so a later cached start decodes it to an empty list.
            runCatching {
                val dataStore = DataStoreHelper.getDataStore()
                val encoded = ClientHolder.json.encodeToString(
                    ListSerializer(SpecimenItem.serializer()),
                    newList
                )
                DataStoreHelper.putString(dataStore, "specimen_data_list", encoded)
            }
        }

        // Runs only on failure, which includes a reply rejected by any check above.
        finalResult.exceptionOrNull()?.let { throwableResult ->
            viewModel.specimenLoadState.value = LoadError(throwableResult)
            viewModel.specimenLoadStatus.value = 2
            throwableResult.printStackTrace()
        }
    }
}

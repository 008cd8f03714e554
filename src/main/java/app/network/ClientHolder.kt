package app.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Protocol

/** The app's one HTTP client and JSON format (also used as the Koin `ApiService`). */
object ClientHolder {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    // ConfigLambda.kt cases 0, 3-6
    val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(json) }
        install(HttpTimeout) {
            requestTimeoutMillis = 180_000L
            socketTimeoutMillis = 60_000L
        }
        install(HttpRequestRetry, TimeoutRetryConfigurer(1))
        engine {
            config {
                retryOnConnectionFailure(true)
                connectTimeout(30L, TimeUnit.SECONDS)
                readTimeout(30L, TimeUnit.SECONDS)
                writeTimeout(30L, TimeUnit.SECONDS)
                connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
                dispatcher(Dispatcher().apply {
                    maxRequests = 64
                    maxRequestsPerHost = 10
                })
                protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                followRedirects(true)
                followSslRedirects(true)
            }
        }
    }

    /** POSTs [body] as JSON and reads the `{code, msg, data}` answer; a code other than 2000 is a failure. */
    suspend inline fun <reified T> postJson(url: String, body: Any): Result<ApiResponse<T>> = runCatching {
        val response = client.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody<Any>(body)
            timeout(TimeoutRetryConfigurer(false, 0))
            retry(TimeoutRetryConfigurer(false, 1))
        }
        val text = response.bodyAsText()
        if (text.isEmpty()) throw EmptyResponseException()
        if (response.status.value != 200) throw HttpStatusException(response.status.value, text)
        val answer = json.decodeFromString(ApiResponse.serializer(serializer<T>()), text)
        answer.json = text
        if (answer.code != 2000) throw ApiErrorException(answer.code, answer.msg, text)
        answer
    }
}

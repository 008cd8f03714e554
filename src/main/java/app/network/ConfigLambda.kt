/*
 * One function object stands in for many configuration blocks, and the kind number fixed at
 * construction picks its behaviour. Most kinds cast the argument, change that builder and return
 * Unit, while a few return a value instead. Kinds nest by creating further instances: the OkHttp
 * engine setup runs 4, then 5, then 6, and the date-time format pieces chain through kinds 11 to
 * 21. An unknown kind hands the argument back unchanged.
 */
package app.network

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.data.Group
import com.multiplatform.webview.web.`WebViewKt$WebView$lambda$20$lambda$19$$inlined$onDispose$1`
import datetimeformat.AbstractTimeBuilder
import datetimeformat.DateTimeBuilder
import datetimeformat.FormatBuilder
import datetimeformat.FractionDirective
import datetimeformat.OffsetBuilder
import datetimeformat.Padding
import datetimeformat.SecondDirective
import datetimeformat.TimeBuilder
import formatdsl.FormatDsl
import formatstructure.BasicStructure
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.concurrent.TimeUnit
import webdefaults.WebDefaults
import weblog.WebLogger
import websettings.WebViewSettingsHolder
import webstate.WebContent
import webstate.WebViewNavigatorHolder

/**
 * If the argument has the wrong type for the chosen kind, the cast throws a ClassCastException
 * before any builder is touched.
 */
class ConfigLambda(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (value as ContentNegotiationConfig).json(ClientHolder.json)
            Unit
        }
        // Returns a Boolean rather than Unit, so this kind works as a request predicate that is
        // true only for POST requests.
        1 -> (value as HttpRequestBuilder).method == HttpMethod.Post
        2 -> {
            value as Int
            Unit
        }
        3 -> {
            val config = value as HttpTimeoutConfig
            // The whole request may take up to 180_000 ms, which is 3 minutes, while a socket may
            // stay silent for up to 60_000 ms, one minute.
            config.requestTimeoutMillis = 180_000L
            config.socketTimeoutMillis = 60_000L
            Unit
        }
        4 -> {
            (value as HttpClientConfig<OkHttpConfig>).engine(ConfigLambda(5) as OkHttpConfig.() -> Unit)
            Unit
        }
        5 -> {
            (value as OkHttpConfig).config(ConfigLambda(6) as OkHttpClient.Builder.() -> Unit)
            Unit
        }
        6 -> {
            val builder = value as OkHttpClient.Builder
            builder.retryOnConnectionFailure(true)
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(30L, unit)
            builder.readTimeout(30L, unit)
            builder.writeTimeout(30L, unit)
            // Keeps up to 10 idle connections, each evicted after 5 idle minutes; the dispatcher
            // below caps running calls at 64 overall and 10 per host.
            builder.connectionPool(ConnectionPool(10, 5L, TimeUnit.MINUTES))
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 64
            dispatcher.maxRequestsPerHost = 10
            builder.dispatcher(dispatcher)
            // OkHttp requires HTTP_1_1 in this list next to HTTP_2, and without it the builder
            // rejects the list.
            builder.protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            builder.followRedirects(true)
            builder.followSslRedirects(true)
            Unit
        }
        7 -> {
            val holder = value as WebViewSettingsHolder
            holder.defaults = WebDefaults.create()
            val settings = holder.settings
            settings.javaScriptEnabled = true
            settings.zoomSupported = false
            settings.backgroundColor = Color.White
            settings.containerColor = Color.White
            Unit
        }
        8 -> {
            FormatDsl.char(value as DateTimeBuilder, 't')
            Unit
        }
        9 -> {
            FormatDsl.char(value as DateTimeBuilder, 'T')
            Unit
        }
        10 -> {
            value as TimeBuilder
            Unit
        }
        11 -> {
            val builder = value as TimeBuilder
            FormatDsl.char(builder, ':')
            val padding = Padding.ZERO
            (builder as AbstractTimeBuilder).addTimeStructure(BasicStructure(SecondDirective(padding)))
            // After the seconds field, kind 12 adds a '.' and the fraction, passed to
            // FormatDsl.optional with an empty string argument.
            FormatDsl.optional(builder, "", ConfigLambda(12))
            Unit
        }
        12 -> {
            val builder = value as TimeBuilder
            FormatDsl.char(builder, '.')
            (builder as AbstractTimeBuilder).addTimeStructure(BasicStructure(FractionDirective()))
            Unit
        }
        13 -> {
            val builder = value as OffsetBuilder
            FormatDsl.char(builder, ':')
            OffsetBuilder.seconds(builder)
            Unit
        }
        14 -> {
            OffsetBuilder.seconds(value as OffsetBuilder)
            Unit
        }
        15 -> {
            val builder: FormatBuilder = value as OffsetBuilder
            builder.chars("z")
            Unit
        }
        16 -> {
            // Kind 19 adds hours, ':' and minutes, then through kind 13 a ':' and seconds; kind 18
            // below builds the same fields without separators through kinds 20, 21 and 14.
            FormatDsl.optional(value as OffsetBuilder, "Z", ConfigLambda(19))
            Unit
        }
        17 -> {
            val builder: FormatBuilder = value as OffsetBuilder
            builder.chars("z")
            Unit
        }
        18 -> {
            FormatDsl.optional(value as OffsetBuilder, "Z", ConfigLambda(20))
            Unit
        }
        19 -> {
            val builder = value as OffsetBuilder
            OffsetBuilder.hours(builder)
            FormatDsl.char(builder, ':')
            OffsetBuilder.minutes(builder)
            FormatDsl.optional(builder, "", ConfigLambda(13))
            Unit
        }
        20 -> {
            val builder = value as OffsetBuilder
            OffsetBuilder.hours(builder)
            FormatDsl.optional(builder, "", ConfigLambda(21))
            Unit
        }
        21 -> {
            val builder = value as OffsetBuilder
            OffsetBuilder.minutes(builder)
            FormatDsl.optional(builder, "", ConfigLambda(14))
            Unit
        }
        22 -> AnimationSearch.j(value as Group)
        23 -> AnimationSearch.g(value as Group)
        24 -> AnimationSearch.AnimateContentSizeSearch.a(value as Modifier.Element)
        25 -> {
            value as WebView
            Unit
        }
        26 -> {
            value as DisposableEffectScope
            `WebViewKt$WebView$lambda$20$lambda$19$$inlined$onDispose$1`()
        }
        27 -> {
            val p1 = value as Map<*, *>
            WebLogger.instance.debug(io.ktor.http.cio.a_2(p1, 23))
            // A missing "scrollOffset" entry falls back to Pair(0, 0), but an entry of another
            // type fails the cast.
            val scrollOffset = (p1["scrollOffset"] as Pair<*, *>?) ?: Pair(0, 0)
            val justCreated = p1["bundle"] as Bundle?

            WebViewNavigatorHolder(WebContent.NONE).apply {
                // String entries are read as nullable, so an absent key gives a null page title or
                // loading state; the holder built here is what this kind returns.
                pageTitle = p1["pagetitle"] as String?
                loadingState = p1["lastloaded"] as String?

                if (justCreated != null) {
                    bundle = justCreated
                }

                if (scrollOffset.first == 0) {
                    scrollOffset.second == 0
                }
            }
        }

        28 -> (value as Sequence<*>).iterator()
        else -> value
    }
}

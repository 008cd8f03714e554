@file:OptIn(InternalResourceApi::class)

package app.resource

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The compose string resources the data layer reads, as the generated accessors hold them (lazily). The text for an
 * answer that came back empty has no key in StringResourceSupplier: it lives in values/data.commonMain.cvr.
 */
object StringKeys {
    val emptyReplyText: Lazy<StringResource> = lazy {
        StringResource(
            "string:empty_reply_text", "empty_reply_text",
            setOf(ResourceItem(emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/data.commonMain.cvr", 0, 84)),
        )
    }
}

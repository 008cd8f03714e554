@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package lang

import model.AppLanguage
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.StringResource

object MapBuilders {
    /** The language of [languages] with the code [code], else the first of its language, else [default]. */
    fun matchLanguage(code: String, languages: List<AppLanguage>, default: AppLanguage): AppLanguage =
        languages.firstOrNull { it.languageCode.equals(code, ignoreCase = true) }
            ?: languages.firstOrNull { it.languageCode.substringBefore('-').equals(code.substringBefore('-'), ignoreCase = true) }
            ?: default

    /** The languages [resource] is translated into (its items' qualifiers); its unqualified item is [default]. */
    @OptIn(InternalResourceApi::class)
    fun languagesOf(resource: StringResource, default: AppLanguage): List<AppLanguage> =
        resource.items.map { item ->
            val language = item.qualifiers.filterIsInstance<LanguageQualifier>().firstOrNull()?.language
            val region = item.qualifiers.filterIsInstance<RegionQualifier>().firstOrNull()?.region
            if (language == null) return@map default
            val locale = if (region == null) java.util.Locale(language) else java.util.Locale(language, region)
            AppLanguage(locale.getDisplayName(locale), if (region == null) language else "$language-$region")
        }.sortedBy { it.languageCode }
}

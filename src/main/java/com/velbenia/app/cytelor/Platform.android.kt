package com.velbenia.app.cytelor

import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import java.util.Locale

/**
 * Shows [content] in the app's language [languageCode] (a tag such as "en-US" or "ar-EG"; null keeps the system's):
 * the default locale the resources read, the Android configuration, and the layout direction of that language.
 */
@Composable
fun ChangeLanguage(languageCode: String?, content: @Composable () -> Unit) {
    val locale = languageCode?.let { Locale.forLanguageTag(it) } ?: systemLocale()
    Locale.setDefault(locale)
    val resources = LocalContext.current.resources
    val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
    @Suppress("DEPRECATION")
    resources.updateConfiguration(configuration, resources.displayMetrics)
    val rtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
    CompositionLocalProvider(LocalLayoutDirection provides if (rtl) LayoutDirection.Rtl else LayoutDirection.Ltr, content = content)
}

@Suppress("DEPRECATION")
private fun systemLocale(): Locale = Resources.getSystem().configuration.locale

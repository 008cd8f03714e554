// Stand-in: compose-resources' Android system environment (the desktop jar reads it from AWT, which is headless
// here): the language, region, theme and density of the running Application's configuration.
@file:OptIn(InternalResourceApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package org.jetbrains.compose.resources

import android.content.res.Configuration
import v7.AppGlobals

object AndroidResourceEnvironment {
    /** Makes the resource lookups outside composition (`getString`) read the Android configuration. */
    fun install() {
        getResourceEnvironment = ::androidEnvironment
    }

    private fun androidEnvironment(): ResourceEnvironment {
        val configuration = AppGlobals.application.resources.configuration
        val locale = configuration.locales[0]
        return ResourceEnvironment(
            LanguageQualifier(locale.language),
            RegionQualifier(locale.country),
            ThemeQualifier.selectByValue(configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES),
            DensityQualifier.selectByValue(configuration.densityDpi),
        )
    }
}

/*
 * Holds one list entry: its text, optional sub-text, trailing drawable and an optional navigation
 * key to open.
 */
package app.cytelor.ui

import androidx.navigation3.runtime.NavKey
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class MineItem internal constructor(val text: StringResource, val subText: StringResource?, val enter: DrawableResource, val screen: NavKey? = null)

/*
 * Navigation key carrying which PrivacyPageType page to show.
 */
package com.velbenia.app.cytelor

import androidx.navigation3.runtime.NavKey
import com.velbenia.app.cytelor.privacy.PrivacyPageType
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyClauseNavKey(val privacyPage: PrivacyPageType) : NavKey

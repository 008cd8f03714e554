package com.velbenia.app.cytelor

import androidx.navigation3.runtime.NavKey
import k7.PrivacyPageType
import kotlinx.serialization.Serializable

@Serializable
data class PrivacyClauseNavKey(val privacyPage: PrivacyPageType) : NavKey

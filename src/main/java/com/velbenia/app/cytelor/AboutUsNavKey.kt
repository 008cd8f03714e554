package com.velbenia.app.cytelor

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object AboutUsNavKey : NavKey

/*
 * Navigation key for a conversation, with an optional specimen and conversation and response IDs.
 */
package com.velbenia.app.cytelor

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import model.SpecimenItem

@Serializable
data class SpecimenConversationNavKey(
    val specimen: SpecimenItem? = null,
    val curConversationId: String,
    val currentResponseId: String
) : NavKey {
    /**
     * Fills both IDs with empty strings, so only the specimen must be given.
     */
    constructor(specimen: SpecimenItem?) : this(specimen, "", "")
}

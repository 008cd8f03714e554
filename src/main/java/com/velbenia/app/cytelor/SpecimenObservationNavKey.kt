/*
 * Navigation key for one specimen, which, unlike in the conversation key, is required.
 */
package com.velbenia.app.cytelor

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import model.SpecimenItem

@Serializable
data class SpecimenObservationNavKey(val specimen: SpecimenItem) : NavKey

/*
 * Holds five labelled slider values and a magnification state starting at TEN_X, all in Compose
 * state so the UI recomposes when they change.
 */
package com.velbenia.app.cytelor.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import org.jetbrains.compose.resources.StringResource
import model.ControlItem
import app.resource.StringKeys
import types.ItemList

class SpecimenObservationViewModel : ViewModel() {
    val controlItems = mutableStateListOf<ControlItem>()
    val magnification = mutableStateOf(ItemList.TEN_X)


    init {
        controlItems.clear()
        controlItems.addAll(
            listOf(
                ControlItem(StringKeys.firstObservationLabel, 0.5f),
                ControlItem(StringKeys.secondObservationLabel, 0.51f),
                ControlItem(StringKeys.thirdObservationLabel(), 0.5f),
                ControlItem(StringKeys.fourthObservationLabel, 0.51f),
                ControlItem(StringKeys.fifthObservationLabel(), 0.5f),
            )
        )
    }

    /**
     * 获取指定标签对应的数值，未找到时返回 1
     */
    fun getValueFor(labelRes: StringResource): Float {
        // Returns the first item whose label matches, or 1 when none does.
        return controlItems.find { it.labelRes == labelRes }?.value
            ?: 1f
    }

    fun updateValue(
        value: Float,index: Int
    ) {
        // An index out of range is ignored without error.
        if (index >= 0 && index < controlItems.size) {
            val item = controlItems[index]
            // Replacing the element with a copy, rather than changing it in place, is what the
            // state list detects as a change.
            controlItems[index] = item.copy(value = value)
        }
    }
}

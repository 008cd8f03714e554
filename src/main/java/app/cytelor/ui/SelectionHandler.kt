/*
 * Stores a picked value in two states, chosen by kind. Kind 0 takes a String and clears the second
 * state. Any other kind takes a chat history and puts its questionDesc in the second state; a
 * value of the wrong type throws ClassCastException.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.specimen.chat.SimpleSpecimenChatHistory

class SelectionHandler(
    private val stateTarget: MutableState<Any?>,
    private val secondaryTarget: MutableState<Any?>,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(state: Any) {
        when (kind) {
            0 -> { stateTarget.value = state as String; secondaryTarget.value = null }
            else -> {
                val questionState = state as SimpleSpecimenChatHistory
                stateTarget.value = questionState
                secondaryTarget.value = questionState.questionDesc
            }
        }
    }
}

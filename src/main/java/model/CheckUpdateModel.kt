/*
 * Mutable serializable record of eight fields, each defaulting to an empty string, zero or false,
 * so a no-argument call yields a blank instance.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velbenia.app.cytelor.model.CheckUpdateModel")
data class CheckUpdateModel(
    var fileUrl: String = "",
    var fileMd5: String = "",
    var fileSize: Int = 0,
    var deliverId: Int = 0,
    var googleUrl: String = "",
    var description: String = "",
    var version:String = "",
    var isForceUpdate: Boolean = false,
)
